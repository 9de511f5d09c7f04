package com.dornerio.tbapp.models.events

/** Bus event: the PDF viewer was closed. */
class PdfActivityClosedEvent
