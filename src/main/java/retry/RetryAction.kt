package retry

/** What to do after a failed load; callers compare against the shared instances. */
class RetryAction
