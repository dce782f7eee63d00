/*
 * Three callbacks for the outcome of a status change; two of them carry the EnumShipmentStatus
 * involved.
 */
package com.evdezo.go.ui.dialogs.change_status;

import com.evdezo.base_module.utilities.enums.EnumShipmentStatus;

public interface IChangeStatus {

    void onChangeStatusFailed();

    void onStatusChangedSuccess(EnumShipmentStatus newStatus);

    void onSameStatus(EnumShipmentStatus newStatus);


}
