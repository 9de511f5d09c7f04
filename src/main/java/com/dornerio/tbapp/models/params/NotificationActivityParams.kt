package com.dornerio.tbapp.models.params

/**
 * Notification Screen Activity Params
 */
class NotificationActivityParams
