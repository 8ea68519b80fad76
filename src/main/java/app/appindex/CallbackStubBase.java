package app.appindex;

/** Base for binder stubs of the ILightweightAppDataSearchCallbacks interface. */
public abstract class CallbackStubBase extends AppDataSearchCallbackStub {}
