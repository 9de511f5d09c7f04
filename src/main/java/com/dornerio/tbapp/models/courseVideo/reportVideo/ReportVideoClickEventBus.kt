package com.dornerio.tbapp.models.courseVideo.reportVideo

/** Bus event: the report button of a video was tapped. */
class ReportVideoClickEventBus
