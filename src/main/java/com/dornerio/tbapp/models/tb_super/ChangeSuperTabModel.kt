package com.dornerio.tbapp.models.tb_super

/** Posted on the event bus to ask the goal page already on screen to switch to its home tab. */
class ChangeSuperTabModel
