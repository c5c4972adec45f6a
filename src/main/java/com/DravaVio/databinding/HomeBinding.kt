package com.DravaVio.databinding

/** MainHomeScreen names the home screen's view binding here; the class is app.binding.HomeBinding. */
typealias HomeBinding = app.binding.HomeBinding
