/*
 * Keeps the user's name, password, account status and client identity as one shared instance,
 * mirrored as JSON in the app's saved data under USER_OBJECT. setInstance replaces the cached
 * object and writes its JSON out, so a later getInstance call with an empty cache can rebuild the
 * same object from that text.
 */
package com.gartedex.domain.models.authentication

import android.content.Context
import com.gartedex.common.Utilities

class UserModel {
    var username: String
    var password: String
    var accountStatus: String
    var clientType: String
    var clientId: String

    init {
        username = ""
        password = ""
        accountStatus = ""
        clientType = ""
        clientId = ""
    }

    companion object {
        private var instance: UserModel? = null

        // Falls back to the copy saved in the app's stored data when nothing is cached yet
        fun getInstance(context: Context): UserModel? {
            if (instance == null) {
                if (Utilities.getSaveData(context, Utilities.USER_OBJECT) != "") {
                    val strData = Utilities.getSaveData(context, Utilities.USER_OBJECT)
                    return if (Utilities.getObjectFromGSON(strData, UserModel::class.java) != null) {
                        // The saved JSON is parsed twice, once for the null test above and again
                        // for the object that gets cached.
                        instance = Utilities.getObjectFromGSON(strData, UserModel::class.java)
                        instance
                    } else {
                        null
                    }
                }
            } else {
                return instance
            }
            // Reached when nothing is cached and the saved text is empty, so the caller gets null.
            return null
        }

        @JvmName("setInstance")
        fun setInstance(context: Context, inst: UserModel?) {
            instance = inst
            Utilities.saveData(
                context,
                Utilities.USER_OBJECT,
                Utilities.getJSON(instance)
            )
        }
    }
}
