package com.DravaVio.model

// The view models of the home area import the model classes from this package; the classes
// live in the package `model`.
typealias Contact = model.Contact
typealias DeviceContact = model.Contact
typealias IntroDataModel = model.IntroDataModel
