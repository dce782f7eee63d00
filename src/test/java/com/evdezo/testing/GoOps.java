/*
 * Brings the GO ops seed account to the state the shipment screens expect. signIn runs SignIn.as
 * first, then fetches the activity-scoped GetGOSEntitiesViewModel before asking the controller for
 * entities, and waits until that ViewModel holds them.
 */
package com.evdezo.testing;

import static com.evdezo.testing.Backend.await;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.evdezo.base_module.utilities.enums.EnumAppName;
import com.evdezo.identity_module.IdentityModuleController;
import com.evdezo.identity_module.controllers.gos_entities.GetGOSEntitiesViewModel;

/**
 * The GO ops seed account signed in to the GO app as ActivityLogin does it: login and lookup lists
 * (SignIn), then the shipper entities the account manages (LoginViewModel.getGOSEntities), which
 * the shipment lists send.
 */
public final class GoOps {

    private GoOps() {
    }

    public static void signIn(FragmentActivity activity) {
        SignIn.as(activity, EnumAppName.GO, SignIn.GO_OPS);
        // Fetched before the request, so the await watches the same activity-scoped instance the
        // answer is expected in.
        GetGOSEntitiesViewModel entities = new ViewModelProvider(activity).get(GetGOSEntitiesViewModel.class);
        IdentityModuleController.getInstance(activity, "GO").makeGOSEntitiesRequest();
        // Fails with AssertionError if no entities arrive within thirty seconds.
        await(() -> entities.getGosEntitiesMutableLiveData().getValue() != null);
    }
}
