/*
 * Forwards registration ids to a Registrar for three statuses and never asks for a retry.
 */
package unnamed;

public final class RegistrationErrorHandler implements RegistrationHandler {
    public final Registrar registrar;

    public RegistrationErrorHandler(Registrar registrar) {
        this.registrar = registrar;
    }

    @Override
    public final boolean handleRegistration(RegistrationResult result) {
        RegistrationStatus status = result.status;
        // Any status besides UNREGISTERED, REGISTERED or REGISTER_ERROR is reported as unhandled
        // and the registrar is not called.
        if (status != RegistrationStatus.UNREGISTERED && status != RegistrationStatus.REGISTERED && status != RegistrationStatus.REGISTER_ERROR) {
            return false;
        }
        this.registrar.onRegistrationChanged(result.registrationId);
        return true;
    }

    @Override
    public final boolean shouldRetry(Exception exc) {
        return false;
    }
}
