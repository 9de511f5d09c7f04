package com.dornerio.tbapp.android.ui.activities.courseVideo.fragments.notes

import android.os.Bundle
import android.widget.ImageView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.base.utils.ImageLoader

/** Shows one image of the notes full screen; the caller passes its link in the "img_path" extra. */
class ZoomNotesActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_zoom_notes)
        val imageView = findViewById<ImageView>(R.id.zoom_notes_iv)!!
        ImageLoader.loadImage(this, imageView, intent.getStringExtra("img_path"))
        imageView.setOnClickListener { finish() }
    }
}
