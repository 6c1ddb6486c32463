package app.listeners;

// Library internals (firebase-messaging's WithinAppServiceConnection.BindRequest OnCompleteListener: finishes the request once its intent is handled) that R8 merged into CallbackDispatcher, split off unchanged; left out of the build (BindRequest and its finish() are package-private in the served firebase-messaging 24.1.0 jar; l6.c_2/l6.g_2 are obfuscated OnCompleteListener/Task).

    /**
     * The task is never read, so the request is finished whatever its outcome.
     */
    @Override
    public void c(l6.g_2 task) {
        ((AppServiceConnection.BindRequest) target).finish();
    }
