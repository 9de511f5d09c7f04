package com.dornerio.tbapp.models.params

/** What opens the assignments of a course module; the screen reads the course it belongs to itself. */
class AssignmentModuleParams
