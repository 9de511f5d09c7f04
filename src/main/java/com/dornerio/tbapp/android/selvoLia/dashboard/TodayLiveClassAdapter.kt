/*
 * Shows today's live class entries in one list with four row styles. getItemViewType reads each
 * TodayLiveClasses item's flags to pick a type constant owned by a view holder class.
 * onCreateViewHolder maps that constant back to the holder's create factory, and onBindViewHolder
 * dispatches on the holder's class to hand it the matching part of the item. The click listener
 * given at construction goes to every holder except LiveClassViewHolder.
 */
package com.dornerio.tbapp.android.selvoLia.dashboard

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders.LiveClassViewHolder
import com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders.LiveLessonViewHolder
import com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders.SelectLiveClassViewHolder
import com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders.SelectVideoViewHolder
import com.dornerio.tbapp.models.selvoLia.TodayLiveClasses

import app.weltario.listener.WeltaRioListener

class TodayLiveClassAdapter(val clickListener: WeltaRioListener): ListAdapter<Any, RecyclerView.ViewHolder>(LiveClassDiffCallback()) {
        override fun getItemViewType(position: Int): Int {
            super.getItemViewType(position)
            // The choice runs in order: items not from select use LiveClassViewHolder, and select
            // items marked lesson or live lesson use LiveLessonViewHolder even if also recorded.
            // Other recorded videos use SelectVideoViewHolder and the rest use
            // SelectLiveClassViewHolder. Any item that is not TodayLiveClasses yields 0.
            return when(val item: Any = getItem(position)){
                 is TodayLiveClasses ->{
                     if(item.isFromSelect){
                         if(item.isLesson || item.isLiveLesson){
                             LiveLessonViewHolder.TODAY_LIVE_CLASSES
                         }
                        else {
                             if(item.isRecordedVideo){
                                 SelectVideoViewHolder.TODAY_LIVE_CLASSES
                             }
                         else{
                                 SelectLiveClassViewHolder.TODAY_LIVE_CLASSES
                             }
                     }

                     }
                    else{
                         LiveClassViewHolder.TODAY_LIVE_CLASSES

                     }

                 }
                else -> 0
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Each branch casts the item to TodayLiveClasses, so the item must be that type. The
            // three select holders receive liveClassItem, videoItem or liveLessonItem, while
            // LiveClassViewHolder gets the whole item.
            val item: Any = getItem(position)
            if (holder is SelectLiveClassViewHolder) {
                holder.bind((item as TodayLiveClasses).liveClassItem,clickListener)
            } else if (holder is SelectVideoViewHolder){
                holder.bind((item as TodayLiveClasses).videoItem,clickListener)
            }else if(holder is LiveLessonViewHolder){
                holder.bind((item as TodayLiveClasses).liveLessonItem,clickListener)
            }else if(holder is LiveClassViewHolder){
                holder.bind(item as TodayLiveClasses)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val layoutInflater =
                LayoutInflater.from(parent.context)
            // A view type matching none of the four constants leaves null, and the !! then throws
            // a NullPointerException.
            return when(viewType){
                LiveClassViewHolder.TODAY_LIVE_CLASSES ->{
                    LiveClassViewHolder.create(layoutInflater, parent)
                }
                SelectVideoViewHolder.TODAY_LIVE_CLASSES ->{
                    SelectVideoViewHolder.create(layoutInflater, parent)
                }
                LiveLessonViewHolder.TODAY_LIVE_CLASSES ->{
                    LiveLessonViewHolder.create(layoutInflater, parent)
                }
                SelectLiveClassViewHolder.TODAY_LIVE_CLASSES ->{
                    SelectLiveClassViewHolder.create(layoutInflater, parent)
                }
                else -> null
            }!!
        }
    }
