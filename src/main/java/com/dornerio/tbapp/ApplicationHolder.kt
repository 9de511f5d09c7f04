/*
 * Keeps one shared ApplicationHolder in a companion field: getOrCreateInstance builds it on the
 * first call and reuses it afterwards, and setInstance can replace it at any time.
 */
package com.dornerio.tbapp

class ApplicationHolder {

    companion object ApplicationHolderCompanion {

        private var instance: ApplicationHolder? = null

        fun setInstance(newInstance: ApplicationHolder) {
            instance = newInstance
        }

        fun getInstance(): ApplicationHolder? {
            return instance
        }

        fun getOrCreateInstance(): ApplicationHolder? {
            if (getInstance() == null) {
                setInstance(ApplicationHolder())
            }
            return getInstance()
        }
    }
}
