package com.dornerio.tbapp.models.livePanel.model

/** The live panel row: the live tests and quizzes to show in it. */
data class LivePanelWrapper(val livePanelList: List<LivePanelDataWrapper>)
