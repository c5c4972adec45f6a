/*
 * Intro page data; the second constructor accepts the image id before the texts.
 */
package model

data class IntroDataModel(
    private val introId: Int, val title: String, val description: String, val imageResId: Int
) {
    constructor(
        introId: Int,
        imageResId: Int,
        title: String,
        description: String
    ) : this(introId, title, description, imageResId)
}
