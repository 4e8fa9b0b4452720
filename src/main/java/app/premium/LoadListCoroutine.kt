/*
 * Fetches rules from appInfoRepo and posts them to mutableSelected on success; on failure, the
 * current value stays.
 */
package app.premium

suspend fun AppSettingsViewModel.loadList(){
    val selected = appInfoRepo.fetchRules()
    selected.onSuccess { mutableSelected.postValue(it) }
}
