// Stand-in for the error-reporting SDK's marker interface for integrations.
package io.sentry

interface I0_2
