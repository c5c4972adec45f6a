package com.DravaVio.cropView

/**
 * Shape of the crop frame. FREE follows the target size's ratio when one is set and is otherwise
 * resized freely; CIRCLE_SQUARE is a square frame with a round guide and gives a square image.
 */
enum class CropMode {
    FREE,
    CIRCLE_SQUARE
}
