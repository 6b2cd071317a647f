/*
 * Implements a fixed set of JavaScript built-ins: an own-property test, the Array.prototype
 * methods, and the comparison and unary operators. The integer opcode given at construction picks
 * which one runs. call dispatches on that opcode in one switch. Array branches take the receiver
 * array as params[0] and read or change its elements list directly. Branches that take callbacks
 * invoke the function's callable with the context passed to call, and each branch checks its
 * argument count and types through Assertions before doing any work.
 */
package js.intrinsics;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import preconditions.Assertions;
import runtime.EvalContext;

/** 
 * A JavaScript function hard-coded into the built-ins.
 */
public final class BuiltinFunction extends NativeFunction {
    /**
     * Shared instance with opcode 0, the own-property test.
     */
    public static final BuiltinFunction INSTANCE = new BuiltinFunction(0);
    /**
     * Fixed at construction; any value outside 0 to 28 runs the default branch of call.
     */
    public final int opcode;

    public BuiltinFunction(int opcode) {
        this.opcode = opcode;
    }

    /**
     * Array branches receive the receiver first and then the JavaScript arguments, so arr.push(x)
     * arrives as (arr, x) and params.length counts the receiver.
     */
    @Override
    public final JsValue call(EvalContext context, JsValue... params) {
        // Shared marker compared by identity (==) in the indexOf and join branches to detect an
        // omitted argument or an undefined element.
        JsValue undefined = InternalMarker.UNDEFINED;
        switch (this.opcode) {
            case 0:
                // Whether the key names an own property: an array or string index, "length", or a stored key
                Assertions.checkArgument(params.length == 2);
                JsValue target = params[0];
                JsValue key = params[1];
                Assertions.checkArgument(!ValueOps.isUndefined(target));
                Assertions.checkArgument(!ValueOps.isUndefined(key));
                // A key counts as an index only when its string equals Integer.toString of its
                // integer value, so a key with a leading zero or a fractional part is not treated
                // as an index even when it converts to a whole number.
                String name = ValueOps.toStringValue(key);
                if (target instanceof ArrayValue) {
                    if ("length".equals(name)) {
                        return new BooleanValue(true);
                    }
                    double number = ValueOps.toNumber(key);
                    if (number == Math.floor(number)) {
                        int index = (int) number;
                        // Example: on a three-element array, key "2" returns true here, while key
                        // "3" fails the bound and falls through to the stored-property check
                        // below.
                        if (name.equals(Integer.toString(index)) && index >= 0 && index < ((ArrayValue) target).elements.size()) {
                            return new BooleanValue(true);
                        }
                    }
                } else if (target instanceof StringValue) {
                    if ("length".equals(name)) {
                        return new BooleanValue(true);
                    }
                    double number = ValueOps.toNumber(key);
                    if (number == Math.floor(number)) {
                        int index = (int) number;
                        if (name.equals(Integer.toString(index)) && index >= 0 && index < ((StringValue) target).value.length()) {
                            return new BooleanValue(true);
                        }
                    }
                    // String targets never consult their properties map: anything other than
                    // length or an in-range index is false.
                    return new BooleanValue(false);
                }
                // Reached for an array key that is neither length nor an in-range index, and for
                // every other value type; a null map means no own properties.
                Map properties = target.properties;
                return new BooleanValue(properties != null && properties.containsKey(name));
            case 1:
                // Array.prototype.concat
                Assertions.checkArgument(params.length >= 1);
                Assertions.checkArgument(params[0] instanceof ArrayValue);
                // The receiver is copied first and left unchanged, so the result is always a new
                // array.
                ArrayValue thisArray = (ArrayValue) params[0];
                ArrayList<JsValue> elements = new ArrayList<JsValue>();
                for (JsValue element : thisArray.elements) {
                    elements.add(element);
                }
                for (int i = 1; i < params.length; i++) {
                    JsValue param = params[i];
                    // Array arguments are spread one level only, and non-array arguments are
                    // appended as they are. Example: [1].concat([2, [3]], 4) gives [1, 2, [3], 4].
                    if (param instanceof ArrayValue) {
                        ArrayValue array = (ArrayValue) param;
                        for (JsValue element : array.elements) {
                            elements.add(element);
                        }
                    } else {
                        elements.add(param);
                    }
                }
                return new ArrayValue(elements);
            case 2:
                // Array.prototype.every
                Assertions.checkArgument(params.length == 2);
                Assertions.checkArgument(params[0] instanceof ArrayValue);
                Assertions.checkArgument(params[1] instanceof FunctionValue);
                ArrayValue ao = (ArrayValue) params[0];
                FunctionValue callbackfn = (FunctionValue) params[1];
                elements = ao.elements;
                // len is fixed before any callback runs, so elements the callback appends are not
                // visited; the extra bound on the live size stops the loop if the callback removes
                // elements.
                int len = elements.size();
                boolean isTrue = true;
                // Stops at the first falsy callback result; an empty array, or one with only
                // missing elements, yields true.
                for (int k = 0; isTrue && k < len && k < ao.elements.size(); k++) {
                    // Indices where hasElement is false are skipped without calling the callback,
                    // as in the filter, forEach and some loops.
                    if (ao.hasElement(k)) {
                        JsValue value = elements.get(k);
                        // The callback receives the element, its index as a number and the array
                        // itself.
                        isTrue = ValueOps.toBoolean(callbackfn.callable.invoke(context, value, new NumberValue((double) k), ao));
                    }
                }
                return new BooleanValue(isTrue);
            case 3:
                // Array.prototype.filter
                Assertions.checkArgument(params.length == 2);
                Assertions.checkArgument(params[0] instanceof ArrayValue);
                Assertions.checkArgument(params[1] instanceof FunctionValue);
                ao = (ArrayValue) params[0];
                callbackfn = (FunctionValue) params[1];
                elements = ao.elements;
                len = elements.size();
                // elements now names the result list; ao.elements still holds the source.
                elements = new ArrayList<JsValue>();
                for (int k = 0; k < len && k < ao.elements.size(); k++) {
                    if (ao.hasElement(k)) {
                        JsValue value = ao.elements.get(k);
                        if (ValueOps.toBoolean(callbackfn.callable.invoke(context, value, new NumberValue((double) k), ao))) {
                            // Adds the value that was passed to the callback, as it stood before
                            // the callback ran.
                            elements.add(value);
                        }
                    }
                }
                return new ArrayValue(elements);
            case 4:
                // Array.prototype.forEach
                Assertions.checkArgument(params.length == 2);
                Assertions.checkArgument(params[0] instanceof ArrayValue);
                Assertions.checkArgument(params[1] instanceof FunctionValue);
                ao = (ArrayValue) params[0];
                callbackfn = (FunctionValue) params[1];
                elements = ao.elements;
                len = elements.size();
                for (int k = 0; k < len && k < ao.elements.size(); k++) {
                    if (ao.hasElement(k)) {
                        JsValue value = elements.get(k);
                        callbackfn.callable.invoke(context, value, new NumberValue((double) k), ao);
                    }
                }
                // forEach always returns the undefined marker; only the callback's side effects
                // matter.
                return undefined;
            case 5:
                // Array.prototype.indexOf
                Assertions.checkArgument(params.length > 0 && params.length <= 3);
                Assertions.checkArgument(params[0] instanceof ArrayValue);
                ao = (ArrayValue) params[0];
                JsValue searchElement = params.length >= 2 ? params[1] : undefined;
                JsValue fromIndex = params.length >= 3 ? params[2] : undefined;
                elements = ao.elements;
                len = elements.size();
                int k;
                // An omitted fromIndex, or one passed as the undefined marker itself, starts the
                // search at 0.
                if (fromIndex == undefined) {
                    k = 0;
                } else {
                    k = (int) ValueOps.toInteger(fromIndex);
                    // A negative fromIndex counts back from the end, clamped at 0: with len 5, -2
                    // starts at index 3 and -7 starts at 0. A fromIndex at or past len skips the
                    // loop and returns -1.
                    if (k < 0) {
                        k = Math.max(len - Math.abs(k), 0);
                    }
                }
                int result = -1;
                while (result == -1 && k < len) {
                    // Matching uses strict equality, and missing elements are never matched.
                    if (ao.hasElement(k) && ValueOps.strictEquals(searchElement, elements.get(k))) {
                        result = k;
                    } else {
                        k++;
                    }
                }
                return new NumberValue((double) result);
            case 6:
                // Array.prototype.join
                Assertions.checkArgument(params.length == 1 || params.length == 2);
                Assertions.checkArgument(params[0] instanceof ArrayValue);
                ao = (ArrayValue) params[0];
                JsValue separatorParam = params.length >= 2 ? params[1] : undefined;
                elements = ao.elements;
                // The separator defaults to a comma only when it is omitted or undefined; any
                // other value is converted to a string.
                String separator = separatorParam == undefined
                        ? ","
                        : ValueOps.toStringValue(separatorParam);
                ArrayList<String> strings = new ArrayList<String>();
                for (JsValue element : elements) {
                    // Null and undefined elements become empty strings: elements "a", null, "b"
                    // with the default separator give "a,,b".
                    if (element == InternalMarker.NULL || element == undefined) {
                        strings.add("");
                    } else {
                        strings.add(ValueOps.toStringValue(element));
                    }
                }
                // An empty array joins to an empty string.
                String result2 = TextUtils.join(separator, strings);
                return new StringValue(result2);
            case 7:
                // Array.prototype.lastIndexOf
                Assertions.checkArgument(params.length > 0 && params.length <= 3);
                Assertions.checkArgument(params[0] instanceof ArrayValue);
                ao = (ArrayValue) params[0];
                searchElement = params.length >= 2 ? params[1] : undefined;
                fromIndex = params.length >= 3 ? params[2] : undefined;
                elements = ao.elements;
                len = elements.size();
                // Only an explicit third argument moves the start; otherwise the search begins at
                // the last index and runs backward.
                if (params.length != 3) {
                    k = len - 1;
                } else {
                    k = (int) ValueOps.toInteger(fromIndex);
                    if (k < 0) {
                        // A negative fromIndex counts back from the end without clamping: with len
                        // 5, -2 starts at index 3, while -9 gives -4, so the loop does not run and
                        // -1 is returned. A positive value past the end is capped at len - 1.
                        k = len - Math.abs(k);
                    } else {
                        k = Math.min(k, len - 1);
                    }
                }
                result = -1;
                while (result == -1 && k >= 0) {
                    if (ao.hasElement(k) && ValueOps.strictEquals(searchElement, elements.get(k))) {
                        result = k;
                    } else {
                        k--;
                    }
                }
                return new NumberValue((double) result);
            case 8:
                // Array.prototype.map
                Assertions.checkArgument(params.length == 2);
                Assertions.checkArgument(params[0] instanceof ArrayValue);
                Assertions.checkArgument(params[1] instanceof FunctionValue);
                ao = (ArrayValue) params[0];
                callbackfn = (FunctionValue) params[1];
                elements = ao.elements;
                len = elements.size();
                ArrayList<JsValue> mappedElements = new ArrayList<JsValue>();
                JsValue mappedValue;
                // Unlike the other callback loops, map keeps a slot for every visited index. A
                // missing element becomes a null entry, so result indices line up with the source.
                for (k = 0; k < len && k < ao.elements.size(); k++) {
                    if (ao.hasElement(k)) {
                        JsValue value = elements.get(k);
                        mappedValue = callbackfn.callable.invoke(context, value, new NumberValue((double) k), ao);
                        // A callback that returns undefined fails this state check rather than
                        // storing undefined.
                        Assertions.checkState(!ValueOps.isUndefined(mappedValue));
                    } else {
                        mappedValue = null;
                    }
                    mappedElements.add(mappedValue);
                }
                return new ArrayValue(mappedElements);
            case 9:
                // Array.prototype.pop
                Assertions.checkArgument(params.length == 1);
                Assertions.checkArgument(params[0] instanceof ArrayValue);
                elements = ((ArrayValue) params[0]).elements;
                // Removes and returns the last element in place, or returns the undefined marker
                // when the array is empty.
                return elements.isEmpty() ? undefined : elements.remove(elements.size() - 1);
            case 10:
                // Array.prototype.push
                Assertions.checkArgument(params.length >= 1);
                Assertions.checkArgument(params[0] instanceof ArrayValue);
                ao = (ArrayValue) params[0];
                int length = params.length;
                int n = ao.elements.size();
                // The list is grown to its final size, the old length plus the params.length - 1
                // pushed values, before writing by index, because List.set needs an index below
                // the current size.
                ao.ensureLength(length + n - 1);
                int e = n;
                for (int i = 1; i < params.length; i++) {
                    JsValue param = params[i];
                    if (e < 0) {
                        throw new IndexOutOfBoundsException();
                    }
                    List<JsValue> list = ao.elements;
                    // If the list is still short, it is extended one slot past the write position
                    // before set.
                    if (e >= list.size()) {
                        ao.ensureLength(e + 1);
                    }
                    list.set(e, param);
                    e++;
                }
                // e ends at the old length plus the number of pushed values, which is the new
                // length: pushing two values onto a two-element array writes indices 2 and 3 and
                // returns 4.
                return new NumberValue((double) e);
            case 11:
                // Array.prototype.reduce
                Assertions.checkArgument(params.length == 2 || params.length == 3);
                Assertions.checkArgument(params[0] instanceof ArrayValue);
                Assertions.checkArgument(params[1] instanceof FunctionValue);
                ao = (ArrayValue) params[0];
                callbackfn = (FunctionValue) params[1];
                elements = ao.elements;
                len = elements.size();
                JsValue accumulator;
                // A supplied initial value is used as it is, and every present element from index
                // 0 is passed to the callback.
                if (params.length == 3) {
                    accumulator = params[2];
                    k = 0;
                } else {
                    // Without an initial value, an empty array fails here, and an array with no
                    // present element fails the check after the search.
                    Assertions.checkState(len > 0);
                    accumulator = ao.getElement(0);
                    boolean kPresent = false;
                    k = 0;
                    // k moves past each index it tests, so when the first present element is
                    // found, k already points one past it and folding starts there. Example: if
                    // index 0 is missing and index 1 is present, the accumulator becomes element 1
                    // and folding starts at index 2.
                    while (!kPresent && k < len) {
                        kPresent = ao.hasElement(k++);
                        if (kPresent) {
                            accumulator = ao.getElement(k - 1);
                        }
                    }
                    Assertions.checkState(kPresent);
                }
                while (k < len && k < ao.elements.size()) {
                    if (ao.hasElement(k)) {
                        JsValue kValue = elements.get(k);
                        // The callback receives the accumulator, the element, its index and the
                        // array, and its result becomes the new accumulator.
                        accumulator = callbackfn.callable.invoke(context, accumulator, kValue, new NumberValue((double) k), ao);
                    }
                    k++;
                }
                return accumulator;
            case 12:
                // Array.prototype.reduceRight
                Assertions.checkArgument(params.length == 2 || params.length == 3);
                Assertions.checkArgument(params[0] instanceof ArrayValue);
                Assertions.checkArgument(params[1] instanceof FunctionValue);
                ao = (ArrayValue) params[0];
                callbackfn = (FunctionValue) params[1];
                elements = ao.elements;
                len = elements.size();
                k = len - 1;
                if (params.length == 3) {
                    accumulator = params[2];
                } else {
                    Assertions.checkState(len > 0);
                    accumulator = ao.getElement(k);
                    boolean kPresent = false;
                    // Mirrors the reduce search from the end: k is decremented past each tested
                    // index, so after the last present element is found at index i, folding starts
                    // at i - 1.
                    while (!kPresent && k >= 0) {
                        kPresent = ao.hasElement(k--);
                        if (kPresent) {
                            accumulator = ao.getElement(k + 1);
                        }
                    }
                    Assertions.checkState(kPresent);
                }
                while (k >= 0) {
                    if (ao.hasElement(k)) {
                        JsValue kValue = elements.get(k);
                        accumulator = callbackfn.callable.invoke(context, accumulator, kValue, new NumberValue((double) k), ao);
                    }
                    k--;
                }
                return accumulator;
            case 13:
                // Array.prototype.reverse
                Assertions.checkArgument(params.length == 1);
                Assertions.checkArgument(params[0] instanceof ArrayValue);
                // Reverses the elements in place and returns the same array object that was passed
                // in.
                Collections.reverse(((ArrayValue) params[0]).elements);
                return params[0];
            case 14:
                // Array.prototype.shift
                Assertions.checkArgument(params.length == 1);
                Assertions.checkArgument(params[0] instanceof ArrayValue);
                elements = ((ArrayValue) params[0]).elements;
                // Removes and returns the first element, shifting the rest down by one, or returns
                // the undefined marker when the array is empty.
                return elements.isEmpty() ? undefined : elements.remove(0);
            case 15:
                // Array.prototype.slice
                Assertions.checkArgument(params.length == 2 || params.length == 3);
                Assertions.checkArgument(params[0] instanceof ArrayValue);
                ao = (ArrayValue) params[0];
                JsValue startParam = params[1];
                JsValue endParam = params.length >= 3 ? params[2] : undefined;
                // Start and end are relative indices: negatives count from the end, and both are
                // clamped to the range 0 to size. Example: on five elements, slice(-2) gives k 3
                // and end 5, which is elements 3 and 4.
                int start = (int) ValueOps.toInteger(startParam);
                int relativeStart = start;
                if (relativeStart < 0) {
                    k = Math.max(ao.elements.size() + relativeStart, 0);
                } else {
                    k = Math.min(relativeStart, ao.elements.size());
                }
                elements = ao.elements;
                int finalIndex = elements.size();
                if (params.length == 3) {
                    int end = (int) ValueOps.toInteger(endParam);

                    int relativeEnd = end;
                    if (relativeEnd < 0) {
                        finalIndex = Math.max(elements.size() + relativeEnd, 0);
                    } else {
                        finalIndex = Math.min(relativeEnd, elements.size());
                    }
                }
                // An end before the start yields an empty slice
                int sliceEnd = Math.max(k, finalIndex);
                // The subList view is copied into a new list, so the result does not share storage
                // with the source array.
                ArrayList<JsValue> subElements = new ArrayList<>(elements.subList(k, sliceEnd));
                return new ArrayValue(subElements);
            case 16:
                // Array.prototype.some
                Assertions.checkArgument(params.length == 2);
                Assertions.checkArgument(params[0] instanceof ArrayValue);
                Assertions.checkArgument(params[1] instanceof FunctionValue);
                ao = (ArrayValue) params[0];
                callbackfn = (FunctionValue) params[1];
                elements = ao.elements;
                len = elements.size();
                isTrue = false;
                // Stops at the first truthy callback result; an empty array yields false.
                for (int k2 = 0; !isTrue && k2 < len && k2 < ao.elements.size(); k2++) {
                    if (ao.hasElement(k2)) {
                        JsValue kValue = elements.get(k2);
                        isTrue = ValueOps.toBoolean(callbackfn.callable.invoke(context, kValue, new NumberValue((double) k2), ao));
                    }
                }
                return new BooleanValue(isTrue);
            case 17:
                // Array.prototype.sort
                Assertions.checkArgument(params.length == 1 || params.length == 2);
                Assertions.checkArgument(params[0] instanceof ArrayValue);
                ao = (ArrayValue) params[0];
                FunctionValue comparefn;
                if (params.length == 2) {
                    Assertions.checkArgument(params[1] instanceof FunctionValue);
                    comparefn = (FunctionValue) params[1];
                } else {
                    comparefn = new FunctionValue(new IdentityCallable(0));
                }
                // Sorts the elements list in place, using a comparator built from comparefn and
                // the context, and returns the same array. Collections.sort is stable, so elements
                // that compare equal keep their order.
                Collections.sort(ao.elements, new com.google.android.gms.internal.measurement.v_2(comparefn, 1, context));
                return params[0];
            case 18:
                // Array.prototype.splice
                Assertions.checkArgument(params.length >= 3);
                Assertions.checkArgument(params[0] instanceof ArrayValue);
                ao = (ArrayValue) params[0];
                JsValue start2 = params[1];
                JsValue deleteCount = params[2];
                // Start is relative and clamped as in slice: on four elements, start -1 gives 3
                // and start 9 gives 4.
                int start3 = (int) ValueOps.toInteger(start2);

                int relativeStart2 = start3;
                int actualStart;
                if (relativeStart2 < 0) {
                    actualStart = Math.max(ao.elements.size() + relativeStart2, 0);
                } else {
                    actualStart = Math.min(relativeStart2, ao.elements.size());
                }
                // The delete count is clamped between 0 and the number of elements after the
                // start: with four elements, start 3 and deleteCount 5 remove only one element.
                int actualDeleteCount = Math.min(Math.max((int) ValueOps.toInteger(deleteCount), 0), ao.elements.size() - actualStart);
                int actualStart3 = actualStart + actualDeleteCount;
                elements = ao.elements;
                // Removed elements are copied out before the range is cleared, because clearing
                // the subList view removes them from the backing list.
                ArrayList<JsValue> removedElements = new ArrayList<>(elements.subList(actualStart, actualStart3));
                elements.subList(actualStart, actualStart3).clear();
                List<JsValue> newElements = new ArrayList<>();
                for (int i = 3; i < params.length; i++) {
                    newElements.add(params[i]);
                }
                // Items from params[3] onward are inserted at the start position. The array
                // changes in place, and the returned array holds only what was removed.
                elements.addAll(actualStart, newElements);
                return new ArrayValue(removedElements);
            case 19:
                // Array.prototype.unshift
                Assertions.checkArgument(params.length >= 1);
                Assertions.checkArgument(params[0] instanceof ArrayValue);
                ao = (ArrayValue) params[0];
                List<JsValue> items = new ArrayList<JsValue>();
                for (int i = 1; i < params.length; i++) {
                    items.add(params[i]);
                }
                elements = ao.elements;
                int insertionIndex = 0;
                // Items go in at increasing positions so they keep their argument order:
                // unshifting a and b onto [c] gives [a, b, c] and returns 3.
                for (JsValue item : items) {
                    elements.add(insertionIndex++, item);
                }
                return new NumberValue((double) ao.elements.size());
            case 20:
                Assertions.checkArgument(params.length == 2);
                // Operands are compared in argument order here, while the > branch and the default
                // branch swap them.
                return new BooleanValue(ValueOps.lessOrEqual(params[0], params[1]));
            case 21:
                // >
                Assertions.checkArgument(params.length == 2);
                // a > b is evaluated as b < a by swapping the operands.
                return new BooleanValue(ValueOps.lessThan(params[1], params[0]));
            case 22:
                // >=
                Assertions.checkArgument(params.length == 2);
                // Objects, arrays and functions are first converted to string values; other values
                // pass through unchanged.
                JsValue primitive1 = params[0] instanceof ObjectValue
                        || params[0] instanceof ArrayValue
                        || params[0] instanceof FunctionValue
                                ? new StringValue(ValueOps.toStringValue(params[0]))
                                : params[0];
                JsValue primitive2 = params[1] instanceof ObjectValue
                        || params[1] instanceof ArrayValue
                        || params[1] instanceof FunctionValue
                                ? new StringValue(ValueOps.toStringValue(params[1]))
                                : params[1];
                // Compares only when both operands are strings or both convert to non-NaN numbers;
                // otherwise the result is false. An operand that is NaN as a number therefore
                // gives false, whatever lessThan would return.
                boolean comparison = primitive1 instanceof StringValue
                                && primitive2 instanceof StringValue
                        || !Double.isNaN(ValueOps.toNumber(primitive1))
                                && !Double.isNaN(ValueOps.toNumber(primitive2))
                        ? !ValueOps.lessThan(primitive1, primitive2)
                    : false;
                return new BooleanValue(comparison);
            case 23:
                // ===
                Assertions.checkArgument(params.length == 2);
                // Operands reach strictEquals in swapped order; the !== branch is the negation of
                // the same test.
                return new BooleanValue(ValueOps.strictEquals(params[1], params[0]));
            case 24:
                // !==
                Assertions.checkArgument(params.length == 2);
                return new BooleanValue(!ValueOps.strictEquals(params[1], params[0]));
            case 25:
                // <
                Assertions.checkArgument(params.length == 2);
                return new BooleanValue(ValueOps.lessThan(params[0], params[1]));
            case 26:
                // <=
                Assertions.checkArgument(params.length == 2);
                // Same conversion and NaN rule as the >= branch, with a <= b computed as the
                // negation of b < a.
                primitive1 = params[0] instanceof ObjectValue
                        || params[0] instanceof ArrayValue
                        || params[0] instanceof FunctionValue
                                ? new StringValue(ValueOps.toStringValue(params[0]))
                                : params[0];
                primitive2 = params[1] instanceof ObjectValue
                        || params[1] instanceof ArrayValue
                        || params[1] instanceof FunctionValue
                                ? new StringValue(ValueOps.toStringValue(params[1]))
                                : params[1];
                comparison = primitive1 instanceof StringValue
                                && primitive2 instanceof StringValue
                        || !Double.isNaN(ValueOps.toNumber(primitive1))
                                && !Double.isNaN(ValueOps.toNumber(primitive2))
                        ? !ValueOps.lessThan(primitive2, primitive1)
                    : false;
                return new BooleanValue(comparison);
            case 27:
                // unary -
                Assertions.checkArgument(params.length == 1);
                // The operand is converted with toNumber and then negated, so a NaN operand stays
                // NaN.
                return new NumberValue(-ValueOps.toNumber(params[0]));
            case 28:
                // not
                Assertions.checkArgument(params.length == 1);
                // Negates the operand's truthiness as given by toBoolean.
                return new BooleanValue(!ValueOps.toBoolean(params[0]));
            default:
                // Any opcode outside 0 to 28 lands here and returns the negation of lessOrEqual
                // with the operands swapped, which is true only when the second operand is not
                // less than or equal to the first.
                Assertions.checkArgument(params.length == 2);
                boolean ir = ValueOps.lessOrEqual(params[1], params[0]);
                return new BooleanValue(!ir);
        }
    }
}
