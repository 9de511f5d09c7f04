package com.dornerio.tbapp.models.bundles

/** Asks to open the passes screen. */
class PassesActivityBundle
