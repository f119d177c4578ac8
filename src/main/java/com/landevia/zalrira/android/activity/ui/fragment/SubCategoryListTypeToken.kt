/*
 * Captures ArrayList<SubCategory> as a runtime type so Gson can build its elements.
 */
package com.landevia.zalrira.android.activity.ui.fragment

import com.google.gson.reflect.TypeToken
import com.landevia.zalrira.android.activity.data.model.home.SubCategory

import java.util.ArrayList

class SubCategoryListTypeToken : TypeToken<ArrayList<SubCategory>>() {

}
