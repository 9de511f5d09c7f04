/*
 * Stores the enrolled flag given at construction in AppPrefs whenever the instance is invoked.
 */
package com.dornerio.tbapp.repo.repositories

import app.goal.state.AppPrefs

class CareerProgramEnrolledSaver(
    private val enrolled: Boolean
){
    suspend operator fun invoke(){
        AppPrefs.setCareerProgramCoursesEnrolled(enrolled)
    }
}
