/*
 * Returns getMyClasses() from the receiving repository unchanged, with no extra parameters.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.testbookSelect.response.MyClassesResponse

suspend fun TestBookSelectRepo.myClassesLoader(): MyClassesResponse {
    return getMyClasses()
}
