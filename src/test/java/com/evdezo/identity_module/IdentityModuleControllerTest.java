/*
 * Exercises the identity controller's calls as the apps make them, each against the Backend rule's
 * server. Results come back either through callback interfaces or through ViewModels taken from
 * the same activity. Each callback stores a marker string on success, or the error code on
 * failure, in an AtomicReference or AtomicInteger, and await polls until that holder is set. A
 * holder must therefore be reset to null or zero before it is reused. Login goes through
 * FleetSession.signIn, which keeps the user in the GO preferences; later calls depend on that
 * stored token, so login has to come first.
 */
package com.evdezo.identity_module;

import static com.evdezo.testing.Backend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.evdezo.base_module.model.AddCarrierRequestModel;
import com.evdezo.base_module.model.BaseModel;
import com.evdezo.base_module.utilities.enums.EnumAppName;
import com.evdezo.base_module.model.EnumAuthTypes;
import com.evdezo.base_module.utilities.enums.EnumCountry;
import com.evdezo.base_module.model.EnumOTPStatus;
import com.evdezo.base_module.utilities.helper.BaseModelPreferenceHelper;
import com.evdezo.identity_module.controllers.add_carrier.AddCarrierIdentityModuleViewModel;
import com.evdezo.identity_module.controllers.forget_password.IForgetPassword;
import com.evdezo.identity_module.controllers.generate_otp.GenerateOTPViewModel;
import com.evdezo.identity_module.controllers.get_addresses.GetAccountAddressesViewModel;
import com.evdezo.identity_module.controllers.get_shipper_commodities.GetShipperCommoditiesViewModel;
import com.evdezo.identity_module.controllers.gos_entities.GetGOSEntitiesViewModel;
import com.evdezo.identity_module.controllers.logout.ILogout;
import com.evdezo.identity_module.controllers.terms_and_condition.IUpdateTermsAndCondition;
import com.evdezo.identity_module.controllers.update_password.IUpdatePassword;
import com.evdezo.identity_module.controllers.validate_otp.ValidateOTPViewModel;
import com.evdezo.identity_module.controllers.validate_token.IValidateToken;
import com.evdezo.identity_module.model.User;
import com.evdezo.apibasemodule.ViewAPIHelper;
import com.evdezo.testing.Backend;
import com.evdezo.testing.FleetSession;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The identity calls as the apps make them, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class IdentityModuleControllerTest {

    /**
     * Accounts known to the server by mobile number; GO_OPS also serves as the number that is
     * already taken in the mobile check.
     */
    private static final String GO_OPS = "01000000001";
    private static final String PARTNER = "01000000005";

    @Rule
    public final Backend backend = new Backend();

    /**
     * A fresh activity per test; the controller, the ViewModels and the preferences are all bound
     * to it.
     */
    private FragmentActivity activity;
    private BaseModelPreferenceHelper preferences;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Opened under the same app name that controller() passes, so it reads what the controller
        // stored.
        preferences = new BaseModelPreferenceHelper(activity, EnumAppName.GO.name());
    }

    private IdentityModuleController controller() {
        return IdentityModuleController.getInstance(activity, EnumAppName.GO.name());
    }

    /** Logs in and keeps the user in the preferences, as the apps do with a successful login. */
    private User login(String mobile, String password, String... roles) {
        return FleetSession.signIn(activity, EnumAppName.GO, mobile, password, roles);
    }

    /**
     * A provider on the same activity returns the same instance per class, and the awaits rely on
     * the controller posting to that instance.
     */
    private <T extends androidx.lifecycle.ViewModel> T viewModel(Class<T> type) {
        return new ViewModelProvider(activity).get(type);
    }

    @Test
    public void loginGivesTheUserWithItsTokenAndStoresTheCountry() {
        // Asks for one role, which the GO_OPS account has.
        User user = login(GO_OPS, "GoOps@123", "rl18463");

        assertEquals("acc1001", user.getAccountKey());
        assertFalse(user.getToken().isEmpty());
        assertEquals(GO_OPS, user.getMobileNumber());
        assertEquals(EnumCountry.Egypt, preferences.getCountry());
        assertEquals(user.getToken(), preferences.getBaseAuthorization().getToken());
    }

    @Test
    public void loginRefusesAWrongPasswordAndAnAccountWithoutTheRole() {
        // signIn reports a refused login as an AssertionError whose message is "401" for a wrong
        // password. The IllegalStateException is not caught here, so the test fails if the login
        // goes through.
        try {
            login(GO_OPS, "wrong-password", "rl18463");
            throw new IllegalStateException("logged in");
        } catch (AssertionError expected) {
            assertEquals("401", expected.getMessage());
        }
        try {
            // The account exists but lacks a requested role, which signIn reports as "different
            // role".
            login("01000000003", "Shipper@123", "rl18463", "rl23890");
            throw new IllegalStateException("logged in");
        } catch (AssertionError expected) {
            assertEquals("different role", expected.getMessage());
        }
    }

    @Test
    public void logoutEndsTheSessionSoItsTokenIsRefused() {
        login(GO_OPS, "GoOps@123", "rl18463");
        // Holds "out" on success or the error code on failure; null means no answer yet.
        AtomicReference<Object> result = new AtomicReference<>();
        controller().makeLogoutRequest(new ILogout() {
            @Override
            public void onLogoutSuccess() {
                result.set("out");
            }

            @Override
            public void onLogoutFail(int errorCode) {
                result.set(errorCode);
            }
        });
        await(() -> result.get() != null);
        assertEquals("out", result.get());

        // After logout, this request still sends the old token, so it must fail and post no
        // entities.
        GetGOSEntitiesViewModel entities = viewModel(GetGOSEntitiesViewModel.class);
        controller().makeGOSEntitiesRequest();
        await(() -> entities.getFailResponseLiveData().getValue() != null);
        assertNull(entities.getGosEntitiesMutableLiveData().getValue());
    }

    @Test
    public void gosEntitiesAreStoredAsTheShippers() {
        login(GO_OPS, "GoOps@123", "rl18463");
        GetGOSEntitiesViewModel entities = viewModel(GetGOSEntitiesViewModel.class);

        controller().makeGOSEntitiesRequest();

        await(() -> entities.getGosEntitiesMutableLiveData().getValue() != null);
        ArrayList<BaseModel> shippers = entities.getGosEntitiesMutableLiveData().getValue();
        assertFalse(shippers.isEmpty());
        // The entities are also written to the preferences as the shipper list, with the same
        // count and the same first key.
        assertEquals(shippers.size(), preferences.getShippers().size());
        assertEquals(shippers.get(0).getKey(), preferences.getShippers().get(0).getKey());
    }

    @Test
    public void aSignedOutUserResetsAForgottenPasswordWithTheTextedCodeThenChangesItSignedIn() {
        // No login in this test: the reset starts from a signed-out state.
        AtomicReference<Object> result = new AtomicReference<>();
        controller().makeForgetPasswordRequest(PARTNER, new IForgetPassword() {
            @Override
            public void onForgetPasswordSuccess() {
                result.set("sent");
            }

            @Override
            public void onForgetPasswordFail(int errorCode) {
                result.set(errorCode);
            }
        });
        await(() -> result.get() != null);
        assertEquals("sent", result.get());
        // The reset code is read from the last SMS the server sent to that number.
        String code = backend.server().lastSms(PARTNER);

        result.set(null);
        // Picks a code that always differs from the real one. For example, a texted code of
        // "123456" is swapped for "000000", which must be refused with 401.
        controller().makeValidateTokenRequest(PARTNER, "000000".equals(code) ? "111111" : "000000",
                validateToken(result));
        await(() -> result.get() != null);
        assertEquals(401, result.get());

        result.set(null);
        controller().makeValidateTokenRequest(PARTNER, code, validateToken(result));
        await(() -> result.get() != null);
        assertEquals("valid", result.get());

        // still signed out: the validated code stands for the old password
        updatePassword(code, "Partner@456", result);
        assertEquals("changed", result.get());
        // The new password now signs in, and the second update is made signed in, with the current
        // password as the old one.
        login(PARTNER, "Partner@456", "rl47126");
        updatePassword("Partner@456", "Partner@789", result);
        assertEquals("changed", result.get());
        // Signing in with the newest password proves that both changes took effect on the same
        // account.
        assertEquals("acc1005", login(PARTNER, "Partner@789", "rl47126").getAccountKey());
    }

    private void updatePassword(String oldPassword, String newPassword, AtomicReference<Object> result) {
        // Cleared before each call so the await waits for this update's answer.
        result.set(null);
        controller().makeUpdatePasswordRequest(oldPassword, newPassword, new IUpdatePassword() {
            @Override
            public void onUpdatePasswordSuccess() {
                result.set("changed");
            }

            @Override
            public void onUpdatePasswordFail(int errorCode) {
                result.set(errorCode);
            }
        });
        await(() -> result.get() != null);
    }

    /**
     * Shared by both validate calls; the caller resets result before each one.
     */
    private static IValidateToken validateToken(AtomicReference<Object> result) {
        return new IValidateToken() {
            @Override
            public void onValidateTokenSuccess() {
                result.set("valid");
            }

            @Override
            public void onValidateTokenFail(int errorCode) {
                result.set(errorCode);
            }
        };
    }

    @Test
    public void mobileNumberIsFreeUntilTaken() {
        // Zero means no answer yet; success is recorded as 200 so both outcomes are non-zero.
        AtomicInteger code = new AtomicInteger();
        ViewAPIHelper callback = new ViewAPIHelper() {
            @Override
            public void onSuccess(String response, int apiCode) {
                code.set(200);
            }

            @Override
            public void onFailure(int errorCode, int apiCode) {
                code.set(errorCode);
            }
        };
        controller().validateMobileNumber("01000000077", callback);
        await(() -> code.get() != 0);
        assertEquals(200, code.get());

        // Reset so the second await waits for the new answer.
        code.set(0);
        controller().validateMobileNumber(GO_OPS, callback);
        await(() -> code.get() != 0);
        // A mobile number that already belongs to an account is answered with 409.
        assertEquals(409, code.get());
    }

    @Test
    public void otpIsGeneratedThenValidated() {
        GenerateOTPViewModel generated = viewModel(GenerateOTPViewModel.class);
        controller().generateOTP("01000000077", generated);
        await(() -> generated.getOtpMutableLiveData().getValue() != null);
        assertTrue(generated.getOtpMutableLiveData().getValue().isGenerated());

        ValidateOTPViewModel validated = viewModel(ValidateOTPViewModel.class);
        // The code is read from the SMS the server sent when it generated the OTP; an unregistered
        // number validates with the SignUp auth type.
        controller().validateOTP("01000000077", backend.server().lastSms("01000000077"), validated);
        await(() -> validated.getValidateOTPLiveData().getValue() != null);
        assertEquals(EnumOTPStatus.Success, validated.getValidateOTPLiveData().getValue().getEnumOTPStatus());
        assertEquals(EnumAuthTypes.SignUp, validated.getValidateOTPLiveData().getValue().getEnumAuthTypes());
    }

    @Test
    public void termsAreAgreedForTheSignedInAccount() {
        login(GO_OPS, "GoOps@123", "rl18463");
        AtomicReference<Object> result = new AtomicReference<>();
        controller().makeUpdateAgreeTermsRequest(new IUpdateTermsAndCondition() {
            @Override
            public void onUpdateTermsAndConditionSuccess(int apiCode) {
                result.set("agreed");
            }

            @Override
            public void onUpdateTermsAndConditionFailed(int errorCode) {
                result.set(errorCode);
            }
        });
        await(() -> result.get() != null);
        assertEquals("agreed", result.get());
    }

    private AddCarrierRequestModel newCarrier(String mobile, String otp) {
        AddCarrierRequestModel request = new AddCarrierRequestModel();
        request.setName("New Driver");
        request.setMobile(mobile);
        request.setPassword("Driver@123");
        request.setOtp(otp);
        request.setPlateNumber("ABC 123");
        request.setVehicleModel(model("vt-jumbo"));
        request.setCityModel(model("cty-cai"));
        request.setAreaModel(model("area-cai-nasr"));
        request.setAccessoriesList(new ArrayList<>());
        return request;
    }

    private static BaseModel model(String key) {
        BaseModel model = new BaseModel();
        model.setKey(key);
        return model;
    }

    @Test
    public void carrierSignsUpAndPartnerAddsThenDeletesACarrier() {
        // One ViewModel receives the signed-up carrier, the key of a partner-added carrier and the
        // failure code.
        AddCarrierIdentityModuleViewModel added = viewModel(AddCarrierIdentityModuleViewModel.class);
        // The self sign-up needs a texted OTP, so this waits for the SMS itself rather than for
        // the ViewModel.
        controller().generateOTP("01000000078", viewModel(GenerateOTPViewModel.class));
        await(() -> backend.server().lastSms("01000000078") != null);
        controller().addCarrier(newCarrier("01000000078", backend.server().lastSms("01000000078")),
                EnumAppName.Carrier);
        await(() -> added.getCarrierMutableLiveData().getValue() != null);
        assertFalse(added.getCarrierMutableLiveData().getValue().getToken().isEmpty());

        User partner = login(PARTNER, "Partner@123", "rl47126");
        // The partner path sends no OTP and passes the partner's account key; its answer is a
        // carrier key, not a user.
        controller().addCarrier(partner.getAccountKey(), newCarrier("01000000079", null), EnumAppName.Partner);
        await(() -> added.getCarrierKeyMutableLiveData().getValue() != null);
        String carrierKey = added.getCarrierKeyMutableLiveData().getValue();

        // Adding the same mobile number again is refused with 409 on the fail-code LiveData.
        controller().addCarrier(partner.getAccountKey(), newCarrier("01000000079", null), EnumAppName.Partner);
        await(() -> added.getFailResponseErrorCode().getValue() != null);
        assertEquals(Integer.valueOf(409), added.getFailResponseErrorCode().getValue());

        // deleteCarrier gets no callback here, so the loop polls validateMobileNumber: a 409 is
        // stored as 0 to keep asking, and each poll with no answer sends another check. Any other
        // error ends the loop and fails the assertion.
        controller().deleteCarrier(carrierKey);
        AtomicInteger code = new AtomicInteger();
        await(() -> {
            if (code.get() == 0) {
                controller().validateMobileNumber("01000000079", new ViewAPIHelper() {
                    @Override
                    public void onSuccess(String response, int apiCode) {
                        code.set(200);
                    }

                    @Override
                    public void onFailure(int errorCode, int apiCode) {
                        code.set(errorCode == 409 ? 0 : errorCode);
                    }
                });
            }
            return code.get() != 0;
        });
        assertEquals(200, code.get());
    }

    @Test
    public void addressesAndCommoditiesOfTheSignedInAccount() {
        // A shipper account with its own role, since addresses are read for whichever account is
        // signed in.
        login("01000000003", "Shipper@123", "rl29823");
        GetAccountAddressesViewModel addresses = viewModel(GetAccountAddressesViewModel.class);
        controller().getAccountAddresses();
        await(() -> addresses.getAddressesMutableLiveData().getValue() != null);
        assertFalse(addresses.getAddressesMutableLiveData().getValue().isEmpty());

        GetShipperCommoditiesViewModel commodities = viewModel(GetShipperCommoditiesViewModel.class);
        // Commodities are fetched for an explicit account key and posted to the ViewModel passed
        // in.
        controller().getShipperCommodities("acc1003", commodities);
        await(() -> commodities.getCommoditiesMutableLiveData().getValue() != null);
        assertFalse(commodities.getCommoditiesMutableLiveData().getValue().isEmpty());
        assertNotNull(commodities.getCommoditiesMutableLiveData().getValue().get(0).getName());
    }
}
