package com.evdezo.static_module.controllers;

import com.evdezo.base_module.base.BaseViewModel;

/**
 * StaticMethodsController posts 1 to the success live data once every static list is stored.
 */
public class StaticMethodsViewModel extends BaseViewModel {
}
