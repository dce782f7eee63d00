/*
 * Decides, for each carrier document slot on the register-documents screen, whether its view is
 * shown, and wires its camera action. Each subclass binds one fixed view id, a list of
 * qualification modes and a list of countries to one document type, and passes them to the shared
 * constructor. A caller builds a subclass from the fragment once the fragment's view exists, then
 * calls coordinate. That call reads the saved country and the fragment's current mode and hides
 * the view unless both match. For a shown view, it routes camera requests back to the fragment,
 * tagged with the document type.
 */
package com.evdezo.addcarrier.uploaddocuments

import android.view.View
import com.evdezo.addcarrier.R
import com.evdezo.addcarrier.common.base.BaseQualificationFragment.QualificationMode
import com.evdezo.base_module.utilities.enums.EnumCountry

/**
 * The constructor is private, so the subclasses below are the only way to build one. Each is a
 * data class whose only constructor property is the fragment, so two instances of the same
 * subclass compare equal when they hold the same fragment.
 */
sealed class DocumentsCoordinator private constructor(
    open val fragment: FragmentRegisterDocuments,
    val documentView: DocumentViewHolder,
    private val existingFeature: List<QualificationMode>,
    private val countries: List<EnumCountry>,
    val documentType: EnumCarrierDocumentType,
) {

    /**
     * Can be called more than once, but country and mode come from lazy properties, so later calls
     * reuse the values read on the first call.
     */
    fun coordinate() {
        val isVisible = shouldShowDocument(currentCountry, currentMode)
        // GONE rather than INVISIBLE, so a hidden document takes no room in the layout.
        documentView.visibility = if (isVisible) View.VISIBLE else View.GONE
        // The camera delegate is set only for shown views; this method sets no delegate on a
        // hidden view.
        if (isVisible) {
            documentView.openCameraDelegate { fragment.openCamera(documentType) }
        }

    }

    private fun shouldShowDocument(
        country: EnumCountry,
        mode: QualificationMode,
    ): Boolean {
        // Both lists must contain the value. For example, CarrierLicence with Saudi and
        // Registration is shown, while Passport with Egypt and Registration is hidden because its
        // mode list holds only Profile.
        return countries.any { it == country } && existingFeature.any { it == mode }
    }

    /**
     * Read from saved preferences on first access rather than at construction, so the preference
     * is taken as it stands when coordinate first runs.
     */
    private val currentCountry by lazy { fragment.savedPreferenceHelper().country }

    /**
     * Likewise read lazily on the first coordinate call and cached afterwards.
     */
    private val currentMode by lazy { fragment.currentMode }

    /**
     * requireView throws if the fragment has no view yet, so this and every subclass below must be
     * built after the fragment's view is created. CarrierLicence is the only document listed for
     * all three countries.
     */
    data class CarrierLicence(override val fragment: FragmentRegisterDocuments) :
        DocumentsCoordinator(
            fragment,
            fragment.requireView()
                .findViewById(R.id.doc_carrier_licence),
            listOf(QualificationMode.Registration, QualificationMode.Profile),
            listOf(EnumCountry.Egypt, EnumCountry.Saudi,EnumCountry.Pakistan),
            EnumCarrierDocumentType.carrierLicence
        )

    /**
     * The vehicle licence front and back slots share the same Egypt-only rule and differ only in
     * view id and document type.
     */
    data class VehicleLicenceFront(override val fragment: FragmentRegisterDocuments) :
        DocumentsCoordinator(
            fragment,
            fragment.requireView()
                .findViewById(R.id.doc_vehicle_licence_front),
            listOf(QualificationMode.Registration, QualificationMode.Profile),
            listOf(EnumCountry.Egypt),
            EnumCarrierDocumentType.vehicleLicenceFront
        )

    data class VehicleLicenceBack(override val fragment: FragmentRegisterDocuments) :
        DocumentsCoordinator(
            fragment,
            fragment.requireView()
                .findViewById(R.id.doc_vehicle_licence_back),
            listOf(QualificationMode.Registration, QualificationMode.Profile),
            listOf(EnumCountry.Egypt),
            EnumCarrierDocumentType.vehicleLicenceBack
        )

    data class IDCardFront(override val fragment: FragmentRegisterDocuments) :
        DocumentsCoordinator(
            fragment,
            fragment.requireView()
                .findViewById(R.id.doc_id_card_front),
            listOf(QualificationMode.Registration, QualificationMode.Profile),
            listOf(EnumCountry.Egypt),
            EnumCarrierDocumentType.idCardFront
        )

    data class IDCardBack(override val fragment: FragmentRegisterDocuments) :
        DocumentsCoordinator(
            fragment,
            fragment.requireView()
                .findViewById(R.id.doc_id_card_back),
            listOf(QualificationMode.Registration, QualificationMode.Profile),
            listOf(EnumCountry.Egypt),
            EnumCarrierDocumentType.idCardBack
        )

    /**
     * Passport is the only document missing from Registration mode, so it appears only in Profile
     * mode, in Egypt or Saudi.
     */
    data class Passport(override val fragment: FragmentRegisterDocuments) :
        DocumentsCoordinator(
            fragment,
            fragment.requireView()
                .findViewById(R.id.doc_passport_copy),
            listOf(QualificationMode.Profile),
            listOf(EnumCountry.Egypt, EnumCountry.Saudi),
            EnumCarrierDocumentType.passport
        )

    data class ResidencyCard(override val fragment: FragmentRegisterDocuments) :
        DocumentsCoordinator(
            fragment,
            fragment.requireView()
                .findViewById(R.id.doc_residency_card),
            listOf(QualificationMode.Registration, QualificationMode.Profile),
            listOf(EnumCountry.Saudi),
            EnumCarrierDocumentType.residencyCard
        )

    /**
     * Truck registration is shared by Saudi and Pakistan, while the Saudi truck documents that
     * follow are Saudi-only.
     */
    data class TruckRegistration(override val fragment: FragmentRegisterDocuments) :
        DocumentsCoordinator(
            fragment,
            fragment.requireView()
                .findViewById(R.id.doc_truck_registration),
            listOf(QualificationMode.Registration, QualificationMode.Profile),
            listOf(EnumCountry.Saudi,EnumCountry.Pakistan),
            EnumCarrierDocumentType.truckRegistration
        )

    data class MinistryOfTransportMembershipCard(override val fragment: FragmentRegisterDocuments) :
        DocumentsCoordinator(
            fragment,
            fragment.requireView()
                .findViewById(R.id.doc_ministry_of_transport_membership_card),
            listOf(QualificationMode.Registration, QualificationMode.Profile),
            listOf(EnumCountry.Saudi),
            EnumCarrierDocumentType.ministryOfTransportMembershipCard
        )

    data class CertificateOfTruckEvaluation(override val fragment: FragmentRegisterDocuments) :
        DocumentsCoordinator(
            fragment,
            fragment.requireView()
                .findViewById(R.id.doc_certificate_of_truck_evaluation),
            listOf(QualificationMode.Registration, QualificationMode.Profile),
            listOf(EnumCountry.Saudi),
            EnumCarrierDocumentType.certificateOfTruckEvaluation
        )

    data class InsuranceOfTruck(override val fragment: FragmentRegisterDocuments) :
        DocumentsCoordinator(
            fragment,
            fragment.requireView()
                .findViewById(R.id.doc_insurance_of_truck),
            listOf(QualificationMode.Registration, QualificationMode.Profile),
            listOf(EnumCountry.Saudi),
            EnumCarrierDocumentType.insuranceOfTruck
        )

    /**
     * The CNIC front and back, like the ID card pair, are separate slots with their own document
     * types, so each side is captured on its own.
     */
    data class CNICFront(override val fragment: FragmentRegisterDocuments) :
        DocumentsCoordinator(
            fragment,
            fragment.requireView()
                .findViewById(R.id.doc_cnic_front),
            listOf(QualificationMode.Registration, QualificationMode.Profile),
            listOf(EnumCountry.Pakistan),
            EnumCarrierDocumentType.cnicFront
        )

    data class CNICBack(override val fragment: FragmentRegisterDocuments) :
        DocumentsCoordinator(
            fragment,
            fragment.requireView()
                .findViewById(R.id.doc_cnic_back),
            listOf(QualificationMode.Registration, QualificationMode.Profile),
            listOf(EnumCountry.Pakistan),
            EnumCarrierDocumentType.cnicBack
        )
}
