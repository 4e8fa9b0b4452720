package app.home

/**
 * Updates label seven with the current Auto selection and syncs the picker state.
 */
    private fun AdvancedFragment.autoLabelUpdater() {
        settingsViewModel?.let { vm ->
            val list = vm.adapter.items
            val index = 0
            if (list.size >= 0) {
                vm.adapter.setSelectedIndex(index)
            }
        }
        // The label is set even when settingsViewModel is null.
        binding?.labelSeven?.text = "Auto"
    }
