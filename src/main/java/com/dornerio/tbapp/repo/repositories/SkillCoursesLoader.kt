/*
 * Always returns null; its inferred return type is Nothing?.
 */
package com.dornerio.tbapp.repo.repositories

suspend fun TestBookSelectRepo.skillCoursesLoader() = null
