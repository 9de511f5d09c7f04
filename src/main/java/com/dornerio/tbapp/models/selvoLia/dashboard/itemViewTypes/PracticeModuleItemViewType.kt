package com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes

import android.content.Context
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.resource_module.R

class PracticeModuleItemViewType() : ModuleItemViewType(){
    var title: String = ""
    var isReminderSet: Boolean= false
    var isAttempted: Boolean= false
    var isPracticeEmpty: Boolean=false

    /**
     * An empty title falls back to the shared video lecture string resource, so callers always get
     * a non-empty label to show.
     */
    fun getTitle(context: Context):String{
        return if(title.isEmpty()){
            context.getString(R.string.video_lecture)
        }else{
            title
        }
    }

    }
