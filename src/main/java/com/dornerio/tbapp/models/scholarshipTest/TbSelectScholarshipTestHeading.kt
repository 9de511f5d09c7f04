package com.dornerio.tbapp.models.scholarshipTest

/** The heading row over the scholarship tests of a goal page. */
class TbSelectScholarshipTestHeading
