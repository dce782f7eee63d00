@file:JvmName("DocumentsCoordinatorKt")

package com.evdezo.addcarrier.uploaddocuments

import android.view.View

// Coordinates every document holder and keeps only those whose view is shown
fun FragmentRegisterDocuments.attachHolders() = listOf(
    DocumentsCoordinator.CarrierLicence(this).apply { coordinate() },
    DocumentsCoordinator.VehicleLicenceFront(this).apply { coordinate() },
    DocumentsCoordinator.VehicleLicenceBack(this).apply { coordinate() },
    DocumentsCoordinator.IDCardFront(this).apply { coordinate() },
    DocumentsCoordinator.IDCardBack(this).apply { coordinate() },
    DocumentsCoordinator.Passport(this).apply { coordinate() },
    DocumentsCoordinator.ResidencyCard(this).apply { coordinate() },
    DocumentsCoordinator.TruckRegistration(this).apply { coordinate() },
    DocumentsCoordinator.MinistryOfTransportMembershipCard(this).apply { coordinate() },
    DocumentsCoordinator.CertificateOfTruckEvaluation(this).apply { coordinate() },
    DocumentsCoordinator.InsuranceOfTruck(this).apply { coordinate() },
    DocumentsCoordinator.CNICFront(this).apply { coordinate() },
    DocumentsCoordinator.CNICBack(this).apply { coordinate() },
).filter { it.documentView.visibility == View.VISIBLE }
