package com.dornerio.tbapp.models.courseVideo.reportVideo

/** Bus event: a video report was sent. */
class ReportVideoPostSucess
