/*
 * Holds the logo URLs for LoginScreen's two rows in two state flows. Both are filled by a single
 * brands request, started when the view model is created.
 */
package com.elronix.identity.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elronix.core.Elronix
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Loads the brand logos once: the first half fills the TOP row, the rest the BOTTOM row. A failed
 * load leaves both rows empty.
 */
class MainViewModel : ViewModel() {
    /**
     * Both rows start with an empty list, so the screen has a value to draw before the request
     * answers.
     */
    private val _top = MutableStateFlow(BrandsIconsBundle(ItemsType.TOP, emptyList()))
    val top: StateFlow<BrandsIconsBundle> = _top.asStateFlow()
    private val _bottom = MutableStateFlow(BrandsIconsBundle(ItemsType.BOTTOM, emptyList()))
    val bottom: StateFlow<BrandsIconsBundle> = _bottom.asStateFlow()

    init {
        viewModelScope.launch {
            // With an odd count, the extra logo goes to BOTTOM: 11 brands give take(5), five for
            // TOP, and drop(5), six for BOTTOM.
            runCatching { Elronix.restRepository.brands() }.onSuccess { brands ->
                _top.value = BrandsIconsBundle(ItemsType.TOP, brands.take(brands.size / 2))
                _bottom.value = BrandsIconsBundle(ItemsType.BOTTOM, brands.drop(brands.size / 2))
            }
        }
    }
}
