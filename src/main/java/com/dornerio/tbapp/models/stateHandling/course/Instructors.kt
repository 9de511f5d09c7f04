package com.dornerio.tbapp.models.stateHandling.course

import com.dornerio.tbapp.models.stateHandling.course.response.Instructor

/** A product's instructors, as the product endpoint lists them. */
typealias Instructors = List<Instructor>
