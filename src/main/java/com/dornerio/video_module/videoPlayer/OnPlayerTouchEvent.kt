package com.dornerio.video_module.videoPlayer

/** Posted when the video player is touched, so the screen can close its keyboard. */
class OnPlayerTouchEvent
