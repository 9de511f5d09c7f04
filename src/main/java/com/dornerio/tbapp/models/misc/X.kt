package com.dornerio.tbapp.models.misc

/**
 * One row of the template X list screen (XFragment); it carries no fields yet.
 */
class X
