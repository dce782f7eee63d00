/*
 * Starts as Invalid and SignUp until the fields are set.
 */
package com.evdezo.base_module.model

/**
 * The server's verdict on an OTP: whether it is valid, and whether the number signs up or logs in.
 */
class ValidateOTPModel {
    var enumOTPStatus: EnumOTPStatus = EnumOTPStatus.Invalid
    var enumAuthTypes: EnumAuthTypes = EnumAuthTypes.SignUp
}
