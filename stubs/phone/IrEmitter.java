/*
 * STAND-IN for the phone's IR emitter (a device; Robolectric registers none). The real
 * ConsumerIrManager talks to this service once it is registered under Context.CONSUMER_IR_SERVICE
 * (ShadowServiceManager.addBinderService); it records and prints what is transmitted. Built with
 * hasEmitter false, it plays a phone without an emitter.
 */
package phone;

import android.hardware.IConsumerIrService;

import java.util.Arrays;

public class IrEmitter extends IConsumerIrService.Stub {
    private final boolean hasEmitter;
    public volatile int lastFrequency;
    public volatile int[] lastPattern;

    public IrEmitter(boolean hasEmitter) {
        this.hasEmitter = hasEmitter;
    }

    @Override
    public boolean hasIrEmitter() {
        return hasEmitter;
    }

    @Override
    public void transmit(String packageName, int carrierFrequency, int[] pattern) {
        lastFrequency = carrierFrequency;
        lastPattern = pattern.clone();
        System.out.println("IR transmit " + carrierFrequency + " Hz " + Arrays.toString(pattern));
    }

    @Override
    public int[] getCarrierFrequencies() {
        return new int[]{30000, 60000};
    }
}
