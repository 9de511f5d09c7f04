/*
 * Declares a class with no constructor parameters, properties or members.
 */
package com.dornerio.tbapp.models.passes

class ViewAllPlansDataClass
