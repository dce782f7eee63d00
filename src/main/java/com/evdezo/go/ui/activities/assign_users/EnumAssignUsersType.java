/*
 * Lists the two kinds of user the assign-users screen can be opened for, Carrier and Partner.
 */
package com.evdezo.go.ui.activities.assign_users;

/**
 * Which users ActivityAssignUsers offers: carriers (to assign to a load) or partners (to add a
 * carrier under). Travels in intents as a Serializable.
 */
public enum EnumAssignUsersType {
    Carrier, Partner
}
