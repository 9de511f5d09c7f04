/*
 * Shows a coding module description with one button that opens the module, or one of its lessons,
 * in WebViewActivity. The launch values arrive as fragment arguments, and onViewCreated copies
 * them into properties that only this class can set. Then init picks the URL form from lessonId,
 * and setupToolbar titles the host activity's toolbar. onStart and every button click log
 * analytics events built from the same properties, with null values sent as empty strings.
 */
package com.dornerio.tbapp.base_course.codingModule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.analytics.CodingModuleClickData
import app.analytics.CodingModuleViewData
import app.analytics.events.ClickEvent
import app.analytics.events.ViewEvent
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.WebViewActivity
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.base.utils.setDebouncedClickListener
import com.dornerio.tbapp.base_course.R
import databinding.CodingDescriptionBinding

class CodingModuleFragment : Fragment() {
    /**
     * Each property starts as "" and changes only when its key is present in the arguments.
     * getString can still set it to null when a null value was stored under the key.
     */
    var entityTitle : String? =""
        private set
    var courseId : String? =""
        private set
    var courseName : String? =""
        private set
    var moduleId : String? =""
        private set
    var lessonId : String? =""
        private set

    lateinit var binding: CodingDescriptionBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(
            inflater, R.layout.coding_desciption,
            container, false
        )
        return binding.root
    }

    override fun onStart() {
        // onStart runs after onViewCreated, so this view event carries the values readArguments
        // copied in.
        AnalyticsTracker.track(ViewEvent(CodingModuleViewData(moduleId ?: "",courseId?:"","CodingModule",courseName?:"",entityTitle?:"")), context)
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // readArguments must run before init and setupToolbar, because both read the properties it
        // sets.
        readArguments()
        init()
        setupToolbar()
    }

    private fun readArguments() {
        arguments?.let {
            if(it.containsKey("entity_title")) {
                entityTitle = it.getString("entity_title")
            }
            if (it.containsKey("moduleId")) {
                moduleId=it.getString("moduleId")
            }
            if (it.containsKey("courseId")){
                courseId=it.getString("courseId")
            }
            if(it.containsKey(CodingModuleActivity.getLessonIdKey())){
                lessonId = it.getString(CodingModuleActivity.getLessonIdKey())
            }
            if(it.containsKey("course_name")){
                courseName = it.getString("course_name")
            }
        }
    }

    private fun setupToolbar() {
        val toolbar = requireActivity().findViewById<View>(R.id.toolbar_actionbar) as Toolbar
        // The click listener goes on whatever ToolbarUtils.initToolbar returns, and a click acts
        // as back.
        ToolbarUtils.initToolbar(toolbar, resolveToolbarTitle(), getToolbarSubtitle()).setOnClickListener {
            onToolbarNavigationClick(it)
        }
        (requireActivity() as BaseActivity).setSupportActionBar(toolbar)
    }

    private fun getToolbarSubtitle(): String {
        return ""
    }

    private fun onToolbarNavigationClick(view: View?) {
        requireActivity().onBackPressed()
    }

    private fun resolveToolbarTitle(): String {
        // For example, entityTitle "" gives "Coding", "Loops" gives "Loops", and null skips the
        // first branch and gives "".
        return if (entityTitle == "") {
            "Coding"
        } else {
            entityTitle ?: ""
        }
    }

    fun init(){
        // The branch is fixed once, when init runs. A lesson id of "" selects the module code
        // page, while any other value, null included, selects the lesson page.
        if(lessonId !="") {
            binding.codingButton.setDebouncedClickListener {
                AnalyticsTracker.track(
                    ClickEvent(
                        CodingModuleClickData(
                            moduleId ?: "",
                            courseId ?: "",
                            "CodingModule",
                            courseName ?: "",
                            entityTitle ?: ""
                        )
                    ),
                    context
                )
                // For example, courseId "c1", lessonId "l2" and moduleId "m3" give a path under
                // courses/c1 ending in lesson/l2, with activeId=m3 and activeType=code. Null
                // values are interpolated as the text null.
                val url = "https://webapp.example/courses/$courseId/class/entity/lesson/$lessonId?activeId=${moduleId}&activeType=code"
                // context is null once the fragment is detached, in which case the click only logs
                // the event.
                context?.let {
                    WebViewActivity.launch(
                        it,
                        url,
                        entityTitle ?: ""
                    )
                }
            }
        } else {
            binding.codingButton.setDebouncedClickListener {
                AnalyticsTracker.track(
                    ClickEvent(
                        CodingModuleClickData(
                            moduleId ?: "",
                            courseId ?: "",
                            "CodingModule",
                            courseName ?: "",
                            entityTitle ?: ""
                        )
                    ),
                    context
                )
                // Only courseId and moduleId go into this path, so moduleId "m3" ends the URL with
                // code/m3.
                val url = "https://webapp.example/courses/$courseId/class/entity/code/$moduleId"
                context?.let {
                    WebViewActivity.launch(
                        it,
                        url,
                        entityTitle ?: ""
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Uses the passed Bundle itself as the arguments, so the activity's extras become the
         * source that readArguments reads.
         */
        fun newInstance(bundle : Bundle): CodingModuleFragment {
            val fragment = CodingModuleFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
