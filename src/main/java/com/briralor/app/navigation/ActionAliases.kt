package com.briralor.app.navigation

/**
 * Names under which route bodies take the shared navigation actions.
 */
internal typealias TestsScreenItemAction = NavigateTestDetail
internal typealias TestsScreenExitAction = PopBackStack
internal typealias MainScaffoldLogoutAction = LogoutAction
internal typealias SubscriptionOpenSearch = OpenSearch
