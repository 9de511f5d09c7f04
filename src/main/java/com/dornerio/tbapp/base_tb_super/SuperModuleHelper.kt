package com.dornerio.tbapp.base_tb_super

/** Implemented by the application: turns the Super (goal) module on or off for the signed-in student. */
interface SuperModuleHelper {
    fun setActive(isActive: Boolean)
}
