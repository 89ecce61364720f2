/*
 * Runs the host-side calls in order, each through step, which prints the title and then either the
 * result or the throwable. A failed call returns null, and the calls after it still run. The
 * public key from step 1 feeds both RegisterToolkit and LicenseService.
 */
import com.ixnelix.license.LicenseService;
import com.ixnelix.license.ProductInfo;
import com.ixnelix.registertoolkit.register.RegisterToolkit;
import com.jt.bigint.SrpKeyGenerator;

import java.io.File;

/**
 * A host program's part, in short: the vendor makes a key pair, the host sets up RegisterToolkit and
 * the 002 LicenseService with files in a working folder. Each numbered step prints its result; where a
 * hidden string stops a step, the exception is printed and the next step goes on.
 *
 * java -cp 001_com/target/classes:002_com/target/classes example/RegisterExample.java FOLDER [CODE]
 */
public class RegisterExample {
    interface Step {
        Object run() throws Exception;
    }

    /**
     * Catches every Throwable, errors included, so that no single call ends the example.
     */
    static Object step(String title, Step step) {
        System.out.println(title);
        try {
            Object result = step.run();
            System.out.println("   -> " + result);
            return result;
        } catch (Throwable t) {
            System.out.println("   stopped: " + t);
            return null;
        }
    }

    public static void main(String[] args) {
        File dir = new File(args.length > 0 ? args[0] : "register-example");
        String code = args.length > 1 ? args[1] : "AB12-CD34-EF56";
        String name = "ExampleProduct";
        String version = "1.0";

        // If step 1 fails, String.valueOf turns the null into the text "null", and that is passed
        // on as the key.
        String publicKey = String.valueOf(step("1. vendor: SrpKeyGenerator.generate(), public key",
                () -> SrpKeyGenerator.generate().getPairTwo().toString()));

        step("2. host: RegisterToolkit.initRegisterVerifyInstance(REGISTER_MODE_INTERNET)", () -> {
            RegisterToolkit.initRegisterVerifyInstance(RegisterToolkit.REGISTER_MODE_INTERNET);
            return "ready";
        });
        step("3. host: RegisterToolkit.setRegisterVerifyParameter(...)", () -> {
            RegisterToolkit.setRegisterVerifyParameter(new File(dir, "register.lic").getPath(),
                    new File(dir, "activation.lic").getPath(), publicKey, name, version,
                    new File(dir, "autocheck.dat").getPath());
            return "set";
        });
        Object status = step("4. host: RegisterToolkit.verify() (1 = registered)", RegisterToolkit::verify);
        // Comparing from the Integer side also handles a null status from a failed verify, so the
        // dialog step runs in that case too.
        if (!Integer.valueOf(1).equals(status)) {
            step("5. host: not registered, RegisterToolkit.showRegisterDialog(null, name, version)", () -> {
                RegisterToolkit.showRegisterDialog(null, name, version);
                return "closed";
            });
        }

        // This call sits outside step, so an exception from create is not caught and ends main.
        LicenseService service = LicenseService.create();
        step("6. host: LicenseService.init(...)", () -> {
            service.init(new File(dir, "service-register.lic"), new File(dir, "service-activation.lic"),
                    publicKey, new ProductInfo() {
                        public String getProductName() { return name; }
                        public String getActivationId() { return "example-machine"; }
                        public String getVersion() { return version; }
                    });
            return "ready";
        });
        // With no second argument the code is "AB12-CD34-EF56". A code that the generated key
        // cannot verify is refused and returns false.
        step("7. host: LicenseService.registerSerial(\"" + code + "\")", () -> service.registerSerial(code));
        step("8. host: LicenseService.isValid()", service::isValid);
        // Ends the JVM with status 0 whatever the steps returned, even if non-daemon threads are
        // still running.
        System.exit(0);
    }
}
