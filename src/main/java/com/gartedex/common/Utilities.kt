/*
 * Gathers app-wide helpers: reading and writing values in one private SharedPreferences file named
 * by PACKAGE_NAME, JSON conversion through Gson and org.json, copying assets and extracting zips
 * into filesDir, hashing, formatting, keyboard and view helpers, and connectivity checks.
 * Collections are kept as JSON text. saveSet and saveHashMap write Gson output, which loadSet (via
 * getArrayListFromGSON) and loadHashMap (via getObjectFromGSON) parse back, while saveMap and
 * loadMap pair on a fixed key. Secure values go through a SecurePreferences built anew on each
 * call with getSalt. State lives in the preference files and in the object's var fields; the other
 * helpers work only on their arguments.
 */
package com.gartedex.common

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.preference.PreferenceManager
import android.provider.Settings
import android.support.v7.app.AppCompatActivity
import android.text.Html
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import com.gartedex.common.encryption.SecurePreferences

import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.UnsupportedEncodingException
import java.math.BigInteger
import java.net.InetAddress
import java.net.URLEncoder
import java.net.UnknownHostException
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern
import java.util.zip.ZipInputStream

import org.json.JSONObject

import unnamed.Logger
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import unnamed.PingRequest
import unnamed.Pinger

object Utilities {

    /**
     * Log tag taken from this object's class name; getDataFromPreference logs under it.
     */
    val TAG = Utilities::class.java.name
    /**
     * Name of the private preferences file that every save and load helper here opens. It is also
     * the package that getAppVersion looks up and the folder name that getDirPath appends inside
     * Downloads.
     */
    const val PACKAGE_NAME = "free.androidtv.vpn.proxy.gartedex"
    val USER_OBJECT = "user_object"
    val FILE_NAME_MODES_ICON_UNZIP = "modes_icons"
    val APP_VERSION_CODE = "APP_VERSION_CODE"
    const val CONNECTION_OBJECT = "connection_object"
    val COUNTRY_OBJECT = "PROXY_COUNTRY_OBJECT"
    val CHANNEL_OBJECT = "PROXY_CHANNEL_OBJECT"
    val SESSION_ID = "SESSION_ID"
    /**
     * Declared var, so this key name can be reassigned at runtime; values saved under the old name
     * are then not found by reads under the new one.
     */
    var KEY_CONNECTION_MADE: String = "gartedex_is_connection_made"
    const val ACCESS_TOKEN_TIME = "access_toke_time"
    var KEY_CONNECTED_TIME: String = "gartedex_connected_time"
    const val KEY_SPLIT_TUNNELING = "SPLIT_TUNNELING"
    const val KEY_SPLIT_TUNNELING_PACKAGES = "SPLIT_TUNNELING_PACKAGES"
    /**
     * Compared by isAppVersionChanged with the number stored under APP_VERSION_CODE.
     */
    const val VERSION_CODE = 29
    const val DISABLED = "disabled"
    const val EXPIRED = "expired"
    var CHANNELS = "CHANNELS"
    var COUNTRIES: String = "COUNTRIES"
    val API_OBJECT = "proxy_api_object"
    val ACCESS_TOKEN = "access_token"
    val IS_LOGGED_IN = "is_logged_in"
    val PAID = "paid"
    val FREE = "free"
    val ACTIVE = "active"
    /**
     * Sort choices held in memory by this object; nothing here persists them, so both start as
     * alphabetical again in a new process.
     */
    var lastSortCountry: SORT = SORT.BY_ALPHABETICALLY
    var lastSortCity: SORT = SORT.BY_ALPHABETICALLY

    enum class SORT {
        BY_ALPHABETICALLY, BY_PING
    }

    /**
     * Each constant carries a string in value; BY_COUNTRY and BY_CHANNELS carry the same string,
     * so value alone does not tell those two apart.
     */
    enum class ConnectionType(val value: String) {
        BY_COUNTRY("Country"), NONE("NONE"), BY_CHANNELS("Country")
    }

    /**
     * Formats the current moment as "yyyy-MM-dd HH:mm:ss" on the 24-hour clock, with English
     * symbols and the device's default time zone; getCurrentDate below produces the same text.
     */
    fun getDate(): String {
        val c = Calendar.getInstance()
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
        return dateFormat.format(c.time)

    }

    fun getCurrentDate(): String {
        val c = Calendar.getInstance()
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
        return dateFormat.format(c.time)
    }

    /**
     * On API 21 and up this is Arrays.toString of the supported ABI list, a bracketed
     * comma-separated string with the preferred ABI first. Below that it is the single CPU_ABI
     * value, and any exception yields the four-letter text "null" rather than a null reference.
     */
    val abi: String
        get() = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                Arrays.toString(Build.SUPPORTED_ABIS)
            else Build.CPU_ABI
        } catch (e: Exception) {
            "null"
        }

    fun connection(context: Context): Boolean {
        return ConnectionDetector(context).isConnectingToInternet
    }

    /**
     * Resolves the host, retrying the lookup after a failure.
     *
     * @return address or null
     */
    fun getIpAddress(host: String): String? {
        // Up to three lookups are made. A first failure of any kind leads to a second try, an
        // UnknownHostException there leads to a third, and if that fails too the method returns
        // null.
        var hostAddress: String? = null
        try {
            // getByName accepts a host name or a literal IP string, and the return is the address
            // in text form.
            val address = InetAddress.getByName(host)
            return address.getHostAddress()
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                val address = InetAddress.getByName(host)
                hostAddress = address.hostAddress
            } catch (e: UnknownHostException) {
                e.printStackTrace()

                try {
                    val address = InetAddress.getByName(host)
                    hostAddress = address.hostAddress
                } catch (e1: UnknownHostException) {
                    e1.printStackTrace()
                }

            }
        }

        return hostAddress
    }

    fun <T> saveSet(context: Context, key_map: String, inputMap: Set<T>) {
        val pSharedPref = context.getSharedPreferences(PACKAGE_NAME, Context.MODE_PRIVATE)
        if (pSharedPref != null) {
            // The set is stored as Gson's JSON array text, in the set's own iteration order:
            // setOf("a", "b") becomes ["a","b"].
            val jsonString = getJSON(inputMap)
            val editor = pSharedPref.edit()
            // The removal is applied on its own first; the later apply on the same editor commits
            // the put, so the key ends up holding only the new JSON.
            editor.remove(key_map).apply()
            editor.putString(key_map, jsonString)
            editor.apply()
        }
    }

    fun loadSet(context: Context, key: String): HashSet<String> {
        val outputSet = HashSet<String>()
        val pSharedPref = context.getSharedPreferences(PACKAGE_NAME, Context.MODE_PRIVATE)
        if (pSharedPref != null) {
            try {
                // A missing key reads as "[]", which parses to an empty list, so the caller gets
                // an empty set and no error.
                val packageString = pSharedPref.getString(key, "[]")
                val arrayList = getArrayListFromGSON<String>(packageString)
                // Repeated entries in the stored array collapse into one, because the result is a
                // HashSet.
                if (arrayList != null && arrayList.size > 0)
                    outputSet.addAll(arrayList)
            } catch (e: Exception) {
                e.printStackTrace()
                // Any failure, unparsable text included, gives a fresh empty set, so callers
                // cannot tell corrupt data from no data.
                return HashSet()
            }

        }
        return outputSet
    }

    fun getSplitArray(context: Context): Array<String>? {
        // Reads the package set that saveSet stored under the split-tunneling packages key.
        val splitPacks = loadSet(context, Utilities.KEY_SPLIT_TUNNELING_PACKAGES)
        if (!splitPacks.isEmpty()) {
            return splitPacks.toTypedArray<String>()
        } else {
            // Null rather than an empty array signals that no packages are saved.
            return null
        }
    }

    /**
     * @param params hashmap of query params where key is param name and value is param value
     * @return params list as a get request
     */
    fun getParamsStrings(params: Map<String, String>): String {
        // Builds the query in the map's key order. For example, "q" to "a b" and "n" to "2" give
        // "?q=a+b&n=2", because URLEncoder turns spaces into '+'. Keys are appended unencoded, and
        // an empty map gives "".
        var first = true
        val query = StringBuilder()
        for (key in params.keys) {
            query.append(if (first) "?" else "&")
            query.append(key).append("=").append(URLEncoder.encode(params[key], "UTF-8"))
            first = false
        }

        return query.toString()
    }

    fun dpFromPx(context: Context, px: Float): Float {
        // With density 2.0, 48 px gives 24 dp; pxFromDp below multiplies instead, so 24 dp gives
        // 48 px.
        return px / context.resources.displayMetrics.density
    }

    fun pxFromDp(context: Context, dp: Float): Float {
        return dp * context.resources.displayMetrics.density
    }

    fun <T> printJSON(TAG: String, `object`: Any, classOfT: Class<T>) {
        // Logs at info level under the caller's tag and serialises as classOfT, not as the runtime
        // class.
        val gson = Gson()
        Log.i(TAG, gson.toJson(`object`, classOfT))
    }

    fun getJSON(`object`: Any?): String {
        val gson = Gson()
        // Gson serialises by the runtime class here, and a null argument becomes the text "null".
        return gson.toJson(`object`)
    }

    fun <T> getJSON(`object`: Any, classOfT: Class<T>): String {
        val gson = Gson()
        return gson.toJson(`object`, classOfT)
    }

    fun printJSON(TAG: String, `object`: Any) {
        val gson = Gson()
        Log.i(TAG, gson.toJson(`object`))
    }

    fun <T> getObjectFromGSON(`object`: String, classOfT: Class<T>): T? {
        val gson = Gson()
        try {
            // Any parse error is logged and returned as null, so null stands both for no value and
            // for bad JSON.
            return gson.fromJson(`object`, classOfT)
        } catch (ignored: Exception) {
            ignored.printStackTrace()
            return null
        }

    }

    /**
     * StandardCharsets, used below, exists from API 19 on.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    fun <T> getArrayListFromGSON(`object`: String): ArrayList<T>? {
        try {
            val gson = Gson()
            // The text is turned into UTF-8 bytes and read back through a reader, so Gson parses
            // from a stream.
            val `is` = ByteArrayInputStream(`object`.toByteArray(StandardCharsets.UTF_8))
            val reader = BufferedReader(InputStreamReader(`is`))
            // The anonymous TypeToken captures ArrayList<T>, but T is erased here, so elements
            // come back as Gson's default types; JSON strings stay String, which loadSet relies
            // on.
            return gson.fromJson<ArrayList<T>>(reader, object : TypeToken<ArrayList<T>>() {
            }.getType())
        } catch (e: Exception) {
            e.printStackTrace()
            // A parse failure returns null, and loadSet treats null the same as an empty list.
            return null
        }

    }

    fun removedSharePreference(context: Context) {
        try {
            // Clears every key in the PACKAGE_NAME file, including those written by saveSet and
            // saveMap. Failures are only logged; clearSharedPreferences below clears the same file
            // without catching.
            val editor = context.applicationContext.getSharedPreferences(PACKAGE_NAME, Context.MODE_PRIVATE).edit()
            editor.clear()
            editor.apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun saveData(context: Context, key: String, value: String) {
        try {
            // apply writes in the background, and exceptions are swallowed, so a failed save goes
            // unreported.
            context.applicationContext.getSharedPreferences(PACKAGE_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply()
        } catch (ignored: Exception) {
        }

    }

    fun saveDataSecure(context: Context, key: String, value: String) {
        // A new SecurePreferences is built on each call with the same file name and getSalt, so
        // getSecureSaveData can read what this writes.
        val securePref = SecurePreferences(context, PACKAGE_NAME, Utilities.getSalt(), false)
        securePref.put(key, value)
    }

    fun saveBoolean(context: Context, key: String, value: Boolean) {
        context.applicationContext.getSharedPreferences(PACKAGE_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply()
    }

    fun saveInt(context: Context, key: String, value: Int) {
        context.applicationContext.getSharedPreferences(PACKAGE_NAME, Context.MODE_PRIVATE).edit().putInt(key, value).apply()
    }

    fun saveLong(context: Context, key: String, value: Long) {
        context.applicationContext.getSharedPreferences(PACKAGE_NAME, Context.MODE_PRIVATE).edit().putLong(key, value).apply()
    }

    fun getSavedLong(context: Context, key: String): Long {
        // -1 is returned when the key was never saved, which a stored -1 cannot be told apart
        // from.
        return context.applicationContext.getSharedPreferences(PACKAGE_NAME, Context.MODE_PRIVATE).getLong(key, -1L)
    }

    fun getSavedInt(context: Context, key: String): Int {
        // Never-saved keys read as -1; isAppVersionChanged depends on that default.
        return context.applicationContext.getSharedPreferences(PACKAGE_NAME, Context.MODE_PRIVATE).getInt(key, -1)
    }

    fun getSavedIntDefaultValueOne(context: Context, key: String): Int {
        // Same lookup as getSavedInt, but a missing key reads as 1.
        return context.applicationContext.getSharedPreferences(PACKAGE_NAME, Context.MODE_PRIVATE).getInt(key, 1)
    }

    fun getSaveData(context: Context, key: String): String {
        try {
            // A missing key, like a failed read, gives the empty string.
            return context.applicationContext.getSharedPreferences(PACKAGE_NAME, Context.MODE_PRIVATE).getString(key, "")
        } catch (e: Exception) {
            return ""
        }

    }

    fun getSecureSaveData(context: Context, key: String): String {
        // Built with the same arguments as in saveDataSecure, so a value stored there is read back
        // here.
        val securePref = SecurePreferences(context, PACKAGE_NAME, Utilities.getSalt(), false)
        val data = securePref.getString(key)
        return data
    }

    fun getDataFromPreference(context: Context): SharedPreferences {
        // Opens the app's default preferences, a different file from PACKAGE_NAME, and logs all of
        // its entries as JSON before returning it.
        val pref = PreferenceManager.getDefaultSharedPreferences(context)
        Utilities.printJSON(TAG, pref.all)
        return pref
    }

    fun getSavedBoolean(context: Context, key: String): Boolean {
        // A missing key reads as false; getSavedBooleanDefaultTrue below reads it as true.
        return context.applicationContext.getSharedPreferences(PACKAGE_NAME, Context.MODE_PRIVATE).getBoolean(key, false)
    }

    fun getSavedBooleanDefaultTrue(context: Context, key: String): Boolean {
        return context.applicationContext.getSharedPreferences(PACKAGE_NAME, Context.MODE_PRIVATE).getBoolean(key, true)
    }

    fun clearSharedPreferences(context: Context) {
        context.applicationContext.getSharedPreferences(PACKAGE_NAME, Context.MODE_PRIVATE).edit().clear().apply()
    }

    fun hideKeyboard(context: Context, view: View) {
        // Uses the view's window token, so the view should be attached to a window for the
        // keyboard to close.
        val imm = context
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun showKeyboard(context: Context, editText: EditText) {
        val imm = context
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The show request is made first, and focus is requested on the field afterwards.
        imm.showSoftInput(editText, 0)
        editText.requestFocus()
    }

    fun isValidEmail(email: String): Boolean {
        val pattern = Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$", Pattern.CASE_INSENSITIVE)
        val matcher = pattern.matcher(email)
        return matcher.matches()
    }

    fun toast(context: Context?, text: String) {
        if (context != null)
            // Shown for LENGTH_LONG; a null context shows nothing.
            Toast.makeText(context, text, Toast.LENGTH_LONG).show()
    }

    fun isValidUserName(username: String, context: Context): Boolean {
        // Only letters and digits, at least one of them: "user_1" fails on the underscore and an
        // empty string fails.
        val pattern = Pattern.compile("^[0-9a-zA-Z]+$", Pattern.CASE_INSENSITIVE)
        val matcher = pattern.matcher(username)
        return matcher.matches()
    }

    fun hasLollipop(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
    }


    fun underlineWidgetWithText(widget: TextView, text: String) {
        val spannableString = SpannableString(text)
        // The underline covers the whole text, from index 0 to its length, with flags 0.
        spannableString.setSpan(UnderlineSpan(), 0, spannableString.length, 0)
        widget.text = spannableString
    }

    /**
     * Declares the encoding exception for Java callers; it builds the same "?k=v&k2=v2" form as
     * getParamsStrings.
     */
    @Throws(UnsupportedEncodingException::class)
    fun getParams(params: Map<String, String>): String {

        var first = true
        val query = StringBuilder()
        for (key in params.keys) {
            query.append(if (first) "?" else "&")
            query.append(key).append("=").append(URLEncoder.encode(params[key], "UTF-8"))
            first = false
        }

        return query.toString()
    }

    /**
     * Returns the device's ANDROID_ID setting, or an empty string when context is null.
     */
    @SuppressLint("HardwareIds")
    fun getDeviceId(context: Context?): String {
        return if (context != null)
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        else
            ""
    }

    fun timeDiff(startDate: String, endDate: String): Boolean {
        // Both strings must match "dd/M/yyyy hh:mm:ss".
        val simpleDateFormat = SimpleDateFormat("dd/M/yyyy hh:mm:ss", Locale.ENGLISH)
        var d1: Date? = null
        var d2: Date? = null
        try {
            // If either string fails to parse, the exception is logged and no gap is reported.
            d1 = simpleDateFormat.parse(startDate)
            d2 = simpleDateFormat.parse(endDate)

        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }

        //in milliseconds
        val diff = d2!!.time - d1!!.time

        // Each unit comes from integer division of the millisecond gap, so partial units are
        // truncated.
        val diffSeconds = diff / 1000
        val diffMinutes = diff / (60 * 1000)
        val diffHours = diff / (60 * 60 * 1000)
        val diffDays = diff / (60 * 60 * 1000 * 24)

        // True when the end is more than 30 whole minutes after the start. On the same day,
        // 10:00:00 to 10:31:00 is 1,860,000 ms, or 31 minutes, so true; 10:30:59 still counts as
        // 30 minutes and gives false. An end before the start yields negative values and false.
        return (diffDays > 0 || diffHours > 0 || diffMinutes > 30)
    }

    fun getDate(unixTime: Long, format: String): String {
        // unixTime is in milliseconds since the epoch, as Date(Long) expects; the default locale
        // and time zone are used.
        val sdf = SimpleDateFormat(format)
        return sdf.format(Date(unixTime))
    }

    @Throws(Throwable::class)
    fun getFileFromAssets
            (context: Context, filePath: String, fileName: String): File? {
        val manager = context.assets
        var input: InputStream? = null
        try {
            // An asset that cannot be opened leaves input null, and that case is handled below.
            input = manager.open(filePath)
        } catch (e: IOException) {
            e.printStackTrace()
        }

        var file: File? = null
        try {
            // The destination in filesDir is created, or reused, before the asset check. A missing
            // asset can therefore leave an empty file behind while null is returned.
            file = File(context.filesDir, fileName)
            file!!.createNewFile()


            // A missing asset makes the copy fail, and null is returned instead of the file.
            if (input == null) {
                throw RuntimeException("Stream is null")
            }
            val fout = FileOutputStream(file)

            // Bytes are copied in 1028-byte chunks until read returns 0 or less.
            val buf = ByteArray(1028)
            var len: Int
            while (true) {
                len = input.read(buf)
                if (len <= 0) break
                fout.write(buf, 0, len)
            }
            input.close()
            fout.close()
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure during creation or copying is logged and reported as null.
            return null
        }

        return file
    }

    fun getStringFromAssetsFile(context: Context, filePath: String): String? {
        try {
            val inputStream = context.assets.open(filePath)
            // Returns the whole asset as text with "\n" after every line; an IO error gives null.
            return convertStreamToString(inputStream)
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * @param inputStream from where data to copy to local file
     * @param fileName    name of new file where inputstream data copy
     * @return destination local file from where data can access
     */
    private fun createFileFromInputStream(inputStream: InputStream, fileName: String?): File? {
        // A null fileName throws from the !! inside this try, but only IOException is caught, so
        // that NullPointerException reaches the caller; an IOException while copying returns null.
        try {
            val f = File(fileName!!)
            val outputStream = FileOutputStream(f)
            val buffer = ByteArray(1024)
            var length = 0

            // The read count is kept in length, so the loop ends at -1 or 0.
            while (inputStream.read(buffer).also { length = it } > 0) {
                outputStream.write(buffer, 0, length)
            }

            outputStream.close()
            inputStream.close()

            return f
        } catch (e: IOException) {
        }

        return null
    }

    @Throws(IOException::class)
    fun convertStreamToString(`is`: InputStream): String {
        // InputStreamReader here uses the platform default charset, which is UTF-8 on Android.
        val reader = BufferedReader(InputStreamReader(`is`))
        val sb = StringBuilder()
        var line: String? = null
        line = reader.readLine()
        while (line != null) {
            // Every line gets "\n", the last one too, and "\r\n" endings become "\n": "a\r\nb"
            // yields "a\nb\n".
            sb.append(line).append("\n")
            line = reader.readLine()
        }
        // Closing the reader also closes the stream passed in.
        reader.close()
        return sb.toString()
    }

    fun getStringFromFile(filePath: String): String {
        try {
            val fin = FileInputStream(File(filePath))
            val ret = convertStreamToString(fin)
            //Make sure you close all streams.
            fin.close()
            return ret
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // A missing or unreadable file gives "" rather than null.
        return ""
    }

    fun unzip(context: Context, file: File, destinationFolderName: String): File? {

        var zis: ZipInputStream? = null
        var fout: FileOutputStream? = null
        var dir: File? = File(context.filesDir, destinationFolderName)
        try {
            // Creates filesDir/destinationFolderName, with any parents, before the archive is
            // read.
            dirChecker(context, destinationFolderName)

            val buffer = 1024
            zis = ZipInputStream(FileInputStream(file.path))
            var ze = zis.nextEntry
            var count: Int
            while (ze != null) {

                val fileName = ze.name
                // Every entry name is checked against the destination folder before anything is
                // written, and one bad entry aborts the whole extraction via the catch below.
                if (!isInsideDir(dir!!, File(dir, fileName))) {
                    throw IOException("Zip entry outside target folder: " + fileName)
                }
                if (ze.isDirectory) {
                    // Directory entries get their folder made under the destination. A file entry
                    // whose parent folder was not made by an earlier directory entry cannot be
                    // opened, and that ends the whole extraction with null.
                    dirChecker(context, destinationFolderName + "/" + fileName)
                } else {
                    // Entries are written inside destinationFolderName under filesDir.
                    fout = FileOutputStream(File(dir, fileName))

                    val buff = ByteArray(buffer)
                    count = zis!!.read(buff)
                    // read returns -1 at the end of the current entry, which stops this copy loop.
                    while (count >= 0) {
                        fout.write(buff, 0, count)
                        count = zis!!.read(buff)
                    }

                    zis!!.closeEntry()
                    fout.close()

                }

                ze = zis!!.nextEntry
            }

            zis!!.close()

            // The source archive is deleted only after every entry has been extracted; after a
            // failure it stays in place.
            file.delete()


        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Decompress", "unzip", e)
            // Files written from earlier entries stay in place, even though null is returned.
            dir = null
        } finally {
            fout?.close()
            zis?.close()
        }

        // The destination folder on success, null on failure.
        return dir
    }

    private fun isInsideDir(base: File, target: File): Boolean {
        // canonicalPath resolves "..", "." and symbolic links. An entry named "../x" under a
        // folder icons therefore resolves to a sibling of icons and fails this check.
        val basePath = base.canonicalPath
        val targetPath = target.canonicalPath
        // The separator is appended so that a sibling folder such as icons2 is not mistaken for a
        // child of icons; the base folder itself also passes.
        return targetPath == basePath || targetPath.startsWith(basePath + File.separator)
    }

    fun md5(encTarget: String): String {
        var mdEnc: MessageDigest? = null
        try {
            mdEnc = MessageDigest.getInstance("MD5")
        } catch (e: NoSuchAlgorithmException) {
            println("Exception while encrypting to md5")
            e.printStackTrace()
        }

        // Every byte of the encoded string is hashed, so non-ASCII input hashes whole.
        mdEnc!!.update(encTarget.toByteArray())
        // Signum 1 keeps the digest positive, and toString(16) drops leading zeros. A digest whose
        // first byte is 0x0a thus gives 31 digits, and the loop below prepends one "0".
        var md5 = BigInteger(1, mdEnc.digest()).toString(16)
        // left-pad with zeros to 32 hex digits
        while (md5.length < 32) {
            md5 = "0" + md5
        }
        return md5
    }

    fun dirChecker(context: Context, dir: String) {
        val f = File(context.filesDir, dir)

        if (!f.isDirectory) {
            // mkdirs also creates missing parents; its result is not checked, so a failed creation
            // shows up only when files are later written there.
            f.mkdirs()
        }
    }

    fun getResourceIdByName(activity: AppCompatActivity, isoCode: String): Int {
        return try {
            // getIdentifier returns 0 for a name it does not know, so -1 comes only from an
            // exception; getResourceId below does the same but catches any Throwable.
            activity
                    .resources.getIdentifier(isoCode, "drawable", activity.packageName)
        } catch (e: Exception) {
            e.printStackTrace()
            -1
        }
    }

    fun getResourceId(activity: Activity, isoCode: String): Int {
        return try {
            activity
                    .resources.getIdentifier(isoCode, "drawable", activity.packageName)
        } catch (e: Throwable) {
            e.printStackTrace()
            -1
        }
    }

    fun getDrawableByName(activity: AppCompatActivity, name: String): Drawable? {
        return try {
            // An unknown name gives id 0, getDrawable then throws, and null is returned.
            activity.resources.getDrawable(activity
                    .resources.getIdentifier(name, "drawable", activity.packageName))
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun getAppVersion(context: Context): String {
        var pInfo: PackageInfo? = null
        try {
            // Looks up PACKAGE_NAME, not the calling context's package. If that package is not
            // found, the exception is logged and the !! below throws.
            pInfo = context.getPackageManager().getPackageInfo(PACKAGE_NAME, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return pInfo!!.versionName
    }

    fun share(activity: AppCompatActivity, shareText: String) {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareText)
        sendIntent.type = "text/plain"

        // Opens the system chooser for plain-text ACTION_SEND, with the text placed in EXTRA_TEXT.
        activity.startActivity(Intent.createChooser(sendIntent, "Share Example App"))


    }

    fun <T> getMap(list: Collection<T>): LinkedHashMap<String, T> {
        val map = LinkedHashMap<String, T>()
        for (t in list) {
            // Keys come from toString. Items with equal strings share one entry, which holds the
            // later item at the position where the first one was inserted.
            map.put(t.toString(), t)
        }
        return map
    }

    fun getWindowHeight(activity: AppCompatActivity): Int {
        val wm = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val size = Point()
        // getSize fills the display size in pixels; getWindowWidth below reads the x value from
        // the same call.
        display.getSize(size)
        return size.y
    }

    fun getWindowWidth(activity: AppCompatActivity): Int {
        val wm = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val size = Point()
        display.getSize(size)
        return size.x
    }

    fun formatDouble(value: Double): String {
        // Gives up to two decimals with no trailing zeros: 3.14159 gives "3.14" and 2.0 gives "2".
        // The decimal separator follows the default locale.
        val DECIMAL_FORMAT = DecimalFormat("#.##")
        return DECIMAL_FORMAT.format(value)
    }

    fun getModesIcon(activity: AppCompatActivity, iconId: String): String? {
        // Looks in the folder that unzip fills when it is called with FILE_NAME_MODES_ICON_UNZIP;
        // returns null when the icon file is absent.
        val file = File(activity.filesDir, FILE_NAME_MODES_ICON_UNZIP + "/" + iconId + ".png")
        return if (file.exists()) file.absolutePath else null
    }

    fun getImagesFromInternalStorage(activity: AppCompatActivity, path: String, fileExtension: String): String? {
        // path and fileExtension are joined as they are, so the extension must bring its own dot,
        // as in "flags/x" plus ".png".
        val file = File(activity.filesDir, path + fileExtension)
        return if (file.exists()) file.absolutePath else null
    }


    fun getDirPath(context: Context): String {
        // Points into the public Downloads directory; the folder is not created here.
        val dir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS)
        return dir.path + "/" + PACKAGE_NAME + "/"
    }

    fun changeLanguage(activity: AppCompatActivity, value: String) {
        try {
            val myLocale = Locale(value)
            // Changes the JVM default locale and the base context's resources; views already on
            // screen keep their text until they are inflated again.
            Locale.setDefault(myLocale)

            val config = Configuration()
            config.locale = myLocale
            activity.baseContext
                    .resources
                    .updateConfiguration(config, activity.baseContext
                            .resources.displayMetrics)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun saveMap(context: Context, inputMap: HashMap<String, Boolean>) {
        val pSharedPref = context.getSharedPreferences(PACKAGE_NAME, Context.MODE_PRIVATE)
        if (pSharedPref != null) {
            // The map becomes a JSON object such as {"home":true}, stored under the fixed key
            // "wifi_map" that loadMap reads.
            val jsonString = JSONObject(inputMap as Map<*, *>).toString()
            val editor = pSharedPref.edit()
            editor.remove("wifi_map").apply()
            editor.putString("wifi_map", jsonString)
            editor.apply()
        }
    }

    fun loadMap(context: Context): HashMap<String, Boolean>? {
        var outputMap: HashMap<String, Boolean>? = HashMap()
        val pSharedPref = context.getSharedPreferences(PACKAGE_NAME, Context.MODE_PRIVATE)
        try {
            if (pSharedPref != null) {
                // A missing key reads as "{}", which gives an empty map.
                val jsonString = pSharedPref.getString("wifi_map", JSONObject().toString())
                val jsonObject = JSONObject(jsonString!!)
                val keysItr = jsonObject.keys()
                while (keysItr.hasNext()) {
                    val key = keysItr.next()
                    // A value that is not a JSON boolean fails this cast, and the whole load then
                    // returns null rather than a partial map.
                    val value = jsonObject.get(key) as Boolean
                    outputMap!!.put(key, value)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Null marks unreadable data, unlike an empty map, which means nothing was saved.
            outputMap = null
        }

        return outputMap
    }

    fun <T> saveHashMap(context: Context, key_map: String, inputMap: HashMap<String, T>) {
        val pSharedPref = context.getSharedPreferences(PACKAGE_NAME, Context.MODE_PRIVATE)
        if (pSharedPref != null) {
            // Gson writes the map as a JSON object keyed by the map keys; loadHashMap reads that
            // layout back.
            val jsonString = getJSON(inputMap)
            val editor = pSharedPref.edit()
            editor.remove(key_map).apply()
            editor.putString(key_map, jsonString)
            editor.apply()
        }
    }

    fun loadHashMap(context: Context, key_map: String, classOfT: Class<Any>): HashMap<String, Any>? {
        var outputMap: HashMap<String, Any>? = HashMap()
        val pSharedPref = context.getSharedPreferences(PACKAGE_NAME, Context.MODE_PRIVATE)
        try {
            if (pSharedPref != null) {
                val jsonString = pSharedPref.getString(key_map, JSONObject().toString())
                val jsonObject = JSONObject(jsonString!!)
                val keysItr = jsonObject.keys()
                while (keysItr.hasNext()) {
                    val key = keysItr.next()
                    // Each value is turned back into JSON text with toString and parsed by Gson as
                    // classOfT; values that fail to parse are left out instead of failing the
                    // whole load.
                    val value = Utilities.getObjectFromGSON(jsonObject.get(key).toString(), classOfT)
                    if (value != null) outputMap!!.put(key, value)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            outputMap = null
        }

        return outputMap
    }

    fun isAppVersionChanged(context: Context): Boolean {
        val savedVersionCode = getSavedInt(context, APP_VERSION_CODE)
        // A code never saved reads as -1, so a first run counts as changed, while a saved 29
        // equals VERSION_CODE and gives false. This method only reads and does not store the
        // current code.
        return savedVersionCode <= 0 || savedVersionCode != VERSION_CODE
    }

    fun internetConnectivityAvailable(context: Context, connectivityListener: ConnectivityListener) {

        // Checks once, at the time of the call, and calls exactly one of the listener's two
        // methods on the caller's thread.
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        var isConnected = false
        if (activeNetwork != null) { // connected to the internet
            if (activeNetwork.isConnected) {
                isConnected = true
            }
        }
        if (isConnected) {
            connectivityListener.onConnected()
        } else connectivityListener.onDisconnected()
    }

    private fun callConnectivityConnected(connectivityListenerHashMap: HashMap<String, ConnectivityListener?>) {
        // Entries stored with a null listener are skipped, and calls follow the HashMap's key
        // order.
        if (connectivityListenerHashMap.size > 0) {
            val iterator = connectivityListenerHashMap.keys.iterator()
            while (iterator.hasNext()) {
                val key = iterator.next()
                connectivityListenerHashMap[key]?.onConnected()
            }
        }
    }

    private fun callConnectivityDisconnected(connectivityListenerHashMap: HashMap<String, ConnectivityListener?>) {
        // Mirrors the connected case: null listeners are skipped and each other listener gets
        // onDisconnected.
        if (connectivityListenerHashMap.size > 0) {
            val iterator = connectivityListenerHashMap.keys.iterator()
            while (iterator.hasNext()) {
                val key = iterator.next()
                val listener = connectivityListenerHashMap[key]
                listener?.onDisconnected()
            }
        }
    }

    /**
     * Sends message 1 to handler if the ping call returns without throwing before the timeout, and
     * message 0 otherwise.
     */
    internal fun isNetworkAvailable(host: String, handler: Handler, timeout: Int) {

        val thread = object : Thread() {
            // Written by the inner ping thread and read by this one; volatile, so the poll loop
            // sees the change at once.
            @Volatile
            private var responded = false

            override fun run() {
                object : Thread() {
                    override fun run() {
                        try {
                            // execute runs on this inner thread, and finishing without an
                            // exception counts as a response.
                            Pinger().execute(PingRequest(host))
                            responded = true
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // A failed ping leaves responded false, so the outer loop keeps
                            // polling until the timeout.
                            responded = false
                        }

                    }
                }.start()

                try {
                    var waited = 0
                    // Polls every 100 ms. With a timeout of 350, waited goes 100, 200, 300, 400,
                    // so a missing response is reported after about 400 ms.
                    while (!responded && waited < timeout) {
                        sleep(100)
                        if (!responded) {
                            waited += 100
                        }
                    }
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                } finally {
                    // Also runs after an interrupt, so the handler receives exactly one message.
                    if (!responded) {
                        handler.sendEmptyMessage(0)
                    } else {
                        handler.sendEmptyMessage(1)
                    }
                }
            }
        }
        // Returns at once; the outcome arrives only through the handler.
        thread.start()
    }

    fun loadJSONFromAsset(context: Context, filenameWithExtension: String): String? {
        val json: String
        try {
            val `is` = context.assets.open(filenameWithExtension)

            // The buffer is sized from available() and filled by one read, then decoded as UTF-8;
            // an IOException gives null.
            val size = `is`.available()

            val buffer = ByteArray(size)

            `is`.read(buffer)

            `is`.close()

            json = String(buffer, charset("UTF-8"))


        } catch (ex: IOException) {
            ex.printStackTrace()
            return null
        }

        return json
    }

    fun getBitmapFromBase64(base64: String): Bitmap {
        // NO_WRAP decodes the text as one unbroken Base64 block; the decoded length is logged
        // before BitmapFactory builds the image.
        val decodedString = Base64.decode(base64, Base64.NO_WRAP)
        Logger.log("decodeStringLength: " + decodedString.size)
        return BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
    }

    fun getImageIcon(context: Context, code: String, base64: String): Bitmap? {
        var icon: Bitmap? = null
        try {
            // An empty string skips decoding and loads the bundled no_image drawable.
            if (base64 != "") {
                val options = BitmapFactory.Options()
                options.outMimeType = "image/png"
                // The decoded image is cached in filesDir as code plus ".png". Once that file
                // exists it is read back and the base64 argument is not used, so a new image sent
                // for the same code is not shown.
                val file = File(context.filesDir, code + ".png")
                if (!file.exists()) {
                    // Html.fromHtml unescapes HTML entities in the text before it is
                    // Base64-decoded with DEFAULT flags.
                    icon = BitmapFactory.decodeByteArray(Base64.decode(Html.fromHtml(base64).toString(), Base64.DEFAULT)
                            , 0, Base64.decode(Html.fromHtml(base64).toString(), Base64.DEFAULT).size, options)
                    // An undecodable image makes decodeByteArray return null and this line throw,
                    // before the cache file is created.
                    val png = icon!!
                    val stream = FileOutputStream(file)
                    // PNG is lossless, so the quality value of 100 has no effect on the written
                    // file.
                    png.compress(Bitmap.CompressFormat.PNG, 100, stream)
                    stream.flush()
                    stream.close()
                } else
                    icon = BitmapFactory.decodeFile(file.path, options)

            } else
                icon = BitmapFactory.decodeResource(context.resources, R.drawable.no_image)
        } catch (e: Throwable) {
            throw e
        }
        return icon
    }


    /**
     * Returns the same constant on every call, so SecurePreferences gets matching arguments for
     * saves and reads.
     */
    fun getSalt(): String {
        return "SALT_PLACEHOLDER"
    }

    /**
     * The first value is returned when Build.MANUFACTURER equals the literal in the check,
     * ignoring case; every other device gets "android_tv".
     */
    val deviceType: String
        get() = if (Build.MANUFACTURER.equals("amazon", ignoreCase = true)) "android_tv_amazon" else "android_tv"
}
