/*
 * Chooses the main dispatcher once, when the class is initialized. It loads every
 * MainDispatcherFactory through ServiceLoader, keeps the factory with the highest load priority,
 * and stores the dispatcher that factory creates in mainDispatcher.
 */
package app.velvetec;

import java.util.Iterator;
import java.util.List;
import java.util.ServiceLoader;

import kotlinx.coroutines.internal.MainDispatcherFactory;

import app.eventloop.MainDispatcher;
import sequence.IteratorSequences;
import sequence.SequenceConverter;

public final class MainDispatcherLoader {

    static {
        String name = androidx.emoji2.text.m_2.i("kotlinx.coroutines.fast.service.loader");
        if (name != null) {
            Boolean.parseBoolean(name);
        }
        MainDispatcher main = null;
        try {
            ServiceLoader serviceLoader = ServiceLoader.load(MainDispatcherFactory.class,
                    MainDispatcherFactory.class.getClassLoader());
            // The iterator is drained into a list because the factories are scanned for priority
            // and then passed whole to createDispatcher.
            List factories = SequenceConverter.toList(IteratorSequences.asSequence(serviceLoader.iterator()));
            // Pick the factory with the highest load priority
            Iterator iterator = factories.iterator();
            Object prev;
            if (!iterator.hasNext()) {
                prev = null;
            } else {
                prev = iterator.next();
                if (iterator.hasNext()) {
                    int i = ((MainDispatcherFactory) prev).getLoadPriority();
                    do {
                        Object next = iterator.next();
                        int j = ((MainDispatcherFactory) next).getLoadPriority();
                        // The strict comparison keeps the earliest factory on a tie: priorities 1,
                        // 3, 3 select the second entry.
                        if (i < j) {
                            prev = next;
                            i = j;
                        }
                    } while (iterator.hasNext());
                }
            }

            MainDispatcherFactory factory1 = (MainDispatcherFactory) prev;
            if (factory1 != null) {
                try {
                    main = factory1.createDispatcher(factories);
                } catch (Throwable error) {
                    // If creation throws, hintOnError is called and mainDispatcher stays null.
                    factory1.hintOnError();
                }
            } else {
                // Thrown from a static initializer, this reaches the first user of the class
                // wrapped in an ExceptionInInitializerError.
                throw new IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
            }
        } catch (Throwable error) {
            throw error;
        }

        mainDispatcher = main;
    }

    public static final MainDispatcher mainDispatcher;
}
