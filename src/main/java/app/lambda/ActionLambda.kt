package app.lambda

/** The home screen's lambdas by kind: the same grab-bag as ServiceFactory (kind 22 does nothing). */
typealias ActionLambda = app.bootstrap.ServiceFactory
