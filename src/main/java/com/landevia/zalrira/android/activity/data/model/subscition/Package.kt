/*
 * Describes a package by name, image URL, status, Description_include, Description_Notinclude and
 * whats_included text, plus a list of PackageX; isselected is the only field that can change after
 * construction.
 */
package com.landevia.zalrira.android.activity.data.model.subscition

data class Package(
    val Description_Notinclude: String,
    val Description_include: String,
    val Package_name: String,
    val package_image_url: String,
    val packages: List<PackageX>,
    val status: String,
    val whats_included: String,
    var isselected:Boolean
)
