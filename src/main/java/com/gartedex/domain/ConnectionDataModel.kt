/*
 * Holds the chosen connection's details and keeps one shared copy in memory, backed by JSON saved
 * through Utilities under "connection_object". getInstance reads storage only while the in-memory
 * copy is null. setInstance replaces the copy and writes it out, so edits to the mutable fields
 * stay unsaved until setInstance is called again.
 */
package com.gartedex.domain

import android.content.Context
import com.gartedex.common.Utilities

class ConnectionDataModel(var name: String,
                          var connectionType: Utilities.ConnectionType,
                          var code: String,
                          var failoverHost: String,
                          var failoverPort: String,
                          var proxyIpAddress: String?,
                          var proxyPort: String?) {


    companion object {

        var instance: ConnectionDataModel? = null


        fun getInstance(context: Context): ConnectionDataModel? {
            var model: ConnectionDataModel? = null
            // If nothing was saved or parsing yields null, null is returned and instance stays
            // unset, so the next call reads storage again.
            if (instance == null) {
                if (Utilities.getSaveData(context, "connection_object") != "") {
                    val connectionObject = Utilities.getSaveData(context, "connection_object")
                    val obj = Utilities.getObjectFromGSON(connectionObject, ConnectionDataModel::class.java)
                    if (obj != null) {
                        instance = Utilities.getObjectFromGSON(connectionObject, ConnectionDataModel::class.java)
                        model = instance
                    }
                }
            } else {
                model = instance!!
            }
            return model
        }

        /**
         * The cached copy changes before the save, so later getInstance calls see it even if
         * saving fails.
         */
        fun setInstance(context: Context, connection: ConnectionDataModel?) {
            instance = connection
            Utilities.saveData(context, "connection_object", Utilities.getJSON(connection))

        }


    }


}
