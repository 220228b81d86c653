/*
 * Holds a group of Disposable resources so they can be released together, kept in one of two
 * stores picked by t: mode 0 uses an open-addressed DisposableSet, and any other mode uses a
 * LinkedList. Each mutation checks the volatile disposed flag, then checks it again under the
 * object's lock. Once dispose() has run, add disposes the newcomer at once and remove returns
 * false. dispose() detaches the store under the lock and disposes its members outside it, trying
 * every member before rethrowing any failures.
 */
package app.disposables;

import app.sets.DisposableSet;

import app.checks.ObjectsChecker;

import app.base.AbstractDisposable;

import com.google.crypto.tink.shaded.protobuf.u0_2;

import app.errors.ExceptionHelper;

import app.exceptions.CompositeException;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class CompositeDisposable implements Disposable {

    /**
     * Chooses the store for every method: 0 means resources holds a DisposableSet, any other value
     * a LinkedList.
     */
    public final int t;

    /**
     * Volatile so the unlocked fast-path checks see a disposal made on another thread. It only
     * goes from false to true, and only under the lock.
     */
    public volatile boolean disposed;
    /**
     * Null until the first add creates the store, and null again after dispose detaches it.
     */
    public Object resources;

    public CompositeDisposable(int t) {
        this.t = t;
    }

    @Override
    public void dispose() {
        switch (this.t) {
            case 0: {
                if (disposed) {
                    return;
                }
                DisposableSet set;
                // The store is swapped out under the lock and disposed after the lock is released.
                // Members' dispose calls therefore never run while holding this lock, and
                // concurrent add or remove calls see disposed right away.
                synchronized (this) {
                    if (disposed) {
                        return;
                    }
                    disposed = true;
                    set = (DisposableSet) resources;
                    resources = null;
                }
                dispose(set);
                break;
            }
            default: {
                if (this.disposed) {
                    return;
                }
                List<Disposable> set;
                synchronized (this) {
                    if (this.disposed) {
                        return;
                    }
                    this.disposed = true;
                    set = (LinkedList<Disposable>) this.resources;
                    this.resources = null;
                }
                // A null store means nothing was ever added, so there is nothing to dispose.
                if (set != null) {
                    List<Throwable> errors = null;
                    for (Disposable d : set) {
                        try {
                            d.dispose();
                        } catch (Throwable e) {
                            u0_2.x(e);
                            if (errors == null) {
                                errors = new ArrayList<>();
                            }
                            errors.add(e);
                        }
                    }
                    if (errors != null) {
                        // One failure is rethrown through ExceptionHelper.wrap, and two or more
                        // are combined in a CompositeException.
                        if (errors.size() == 1) {
                            throw ExceptionHelper.wrap(errors.get(0));
                        } else {
                            throw new CompositeException(errors);
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * Walks the raw hash table, skipping slots that hold no Disposable. Errors are collected as in
     * the list branch, and a null set returns at once.
     */
    void dispose(DisposableSet set) {
        List<Throwable> errors = null;
        if (set == null) {
            return;
        }
        for (Object o : (Object[]) set.table) {
            if (o instanceof Disposable) {
                try {
                    ((Disposable) o).dispose();
                } catch (Throwable e) {
                    u0_2.x(e);
                    if (errors == null) {
                        errors = new ArrayList<Throwable>();
                    }
                    errors.add(e);
                }
            }
        }
        if (errors != null) {
            if (errors.size() == 1) {
                throw ExceptionHelper.wrap(errors.get(0));
            }
            throw new CompositeException(errors);
        }
    }

    /**
     * Removes d without disposing it. Returns false when the group is already disposed, when no
     * store exists yet, or when d is absent.
     */
    public boolean remove(Disposable d) {
        switch (this.t) {
            case 0: {
                boolean result = false;
                if (this.disposed) {
                    return false;
                }
                synchronized (this) {
                    if (this.disposed) {
                        return false;
                    }

                    DisposableSet set = (DisposableSet) this.resources;
                    if (set != null) {
                        Object[] table = (Object[]) set.table;
                        int mask = set.mask;
                        // open addressing: golden-ratio hash, then linear probing
                        int hash = d.hashCode() * -1640531527;
                        // Folding the high 16 bits into the low ones lets the index depend on the
                        // whole product. With mask 15, only the low four bits survive, giving a
                        // slot from 0 to 15.
                        int pos = (hash ^ hash >>> 16) & mask;
                        Object current = table[pos];
                        if (current != null) {
                            if (!current.equals(d)) {
                                do {
                                    // Linear probing wraps around through the mask, and reaching
                                    // an empty slot ends the search with d reported absent.
                                    pos = pos + 1 & mask;
                                    current = table[pos];
                                    if (current == null) {
                                        return false;
                                    }
                                } while (!current.equals(d));
                            }
                            set.removeEntry(pos, mask, table);
                            result = true;
                        }
                    }
                }
                return result;
            }
            default: {
                if (this.disposed) {
                    return false;
                }
                synchronized (this) {
                    if (this.disposed) {
                        return false;
                    }

                    List<Disposable> set = (LinkedList<Disposable>) this.resources;
                    if (set == null || !set.remove(d)) {
                        return false;
                    }
                }
                return true;
            }
        }
    }

    /**
     * Disposes d only when this call actually removed it. A resource that was never in the group,
     * or a group already disposed, leaves d untouched.
     */
    public boolean removeAndDispose(Disposable d) {
        switch (this.t) {
            case 0: {
                if (remove(d)) {
                    d.dispose();
                    return true;
                }
                return false;
            }
            default: {
                if (remove(d)) {
                    d.dispose();
                    return true;
                }
                return false;
            }
        }
    }

    /**
     * Returns true when d is stored. After disposal, d is disposed immediately and false is
     * returned.
     */
    public boolean add(Disposable d) {
        switch (this.t) {
            case 0: {
                ObjectsChecker.requireNonNull(d, "disposable is null");
                if (!this.disposed) {
                    synchronized (this) {
                        if (!this.disposed) {
                            DisposableSet set = (DisposableSet) this.resources;
                            if (set == null) {
                                set = new DisposableSet();
                                // initial capacity 16 with a 0.75 load factor
                                int capacity = 1 << 32 - Integer.numberOfLeadingZeros(15);
                                // 32 - numberOfLeadingZeros(15) is 32 - 28 = 4, so capacity is 1
                                // << 4 = 16, the mask is 15 and maxSize is (int)(0.75 × 16) = 12.
                                set.mask = capacity - 1;
                                set.maxSize = (int) (0.75F * capacity);
                                set.table = new Object[capacity];
                                this.resources = set;
                            }
                            set.add(d);
                            return true;
                        }
                    }
                }
                // Reached only when disposed was found true, either before the lock or inside it.
                d.dispose();
                return false;
            }
            default: {
                if (!this.disposed) {
                    synchronized (this) {
                        if (!this.disposed) {
                            List<Disposable> set = (LinkedList<Disposable>) this.resources;
                            if (set == null) {
                                set = new LinkedList<Disposable>();
                                this.resources = set;
                            }
                            set.add(d);
                            return true;
                        }
                    }
                }
                d.dispose();
                return false;
            }
        }
    }

}
