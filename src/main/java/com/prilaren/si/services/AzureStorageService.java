/*
 * Implements a storage-service interface over the Azure file service REST API by running operation
 * scripts from a static table through a ScriptExecutor. Each public method first checks that it is
 * not on the main thread. It then builds an executor over the shared script table, this instance's
 * state stack and its UI parameter map, and calls one named script. The first argument is the
 * settings map with the account name and access key, followed by an output slot and the inputs.
 * Afterwards it either reads the output slot or turns the script's error into a Java exception.
 * The scripts sign every request with a Shared Key Authorization header built by signedString, and
 * judge each reply with checkHttpErrors. saveState and restoreState move the state stack to and
 * from a string.
 */
package com.prilaren.si.services;

import com.prilaren.si.exceptions.AuthenticationException;
import com.prilaren.si.exceptions.HttpException;
import com.prilaren.si.exceptions.NotFoundException;
import com.prilaren.si.exceptions.ParseException;
import com.prilaren.si.exceptions.ServiceUnavailableException;
import com.prilaren.si.servicecode.ExecutionContext;
import com.prilaren.si.servicecode.ScriptExecutor;
import com.prilaren.si.types.AdvancedRequest;
import com.prilaren.si.types.AdvancedRequestResponse;
import com.prilaren.si.types.Bucket;
import com.prilaren.si.types.BusinessFileMetaData;
import com.prilaren.si.types.ErrorType;
import com.prilaren.si.types.ScriptError;

import java.io.InputStream;
import java.util.List;

import interfaces.AdvancedRequestSupporter;
import interfaces.StorageService;
import tasks.AuthDialogTask;
import tasks.CallEndTracker;
import tasks.CallStartTracker;
import util.ThreadGuard;

/**
 * Each instance serves one storage account. The static script table is shared by all instances,
 * while the settings, state stack and UI parameters belong to this instance.
 */
public class AzureStorageService
        implements StorageService, AdvancedRequestSupporter {
    // Scripts run by the script executor, keyed by operation name
    private final static java.util.Map<String, Object[]> operationScripts = java.util.Collections.unmodifiableMap(new java.util.HashMap<String, Object[]>() {
         {
            // Creates a share named by $P2 with a signed PUT to the share URL plus ?restype=share.
            // The canonical resource repeats that parameter as "\nrestype:share" after
            // "/account/name". Like the scripts after it, it sets x-ms-date from a fresh Date in
            // RFC 1123 form and a fixed x-ms-version. It signs with signedString and stores
            // "SharedKey <accountName>:<signature>" as Authorization. Only status 201 passes. The
            // Bucket gets its name from $P2 and its identifier from the Etag response header, or
            // from ETag when Etag is null, so either header spelling works.
            this.put("Storage:createBucket", new Object[]{new Object[]{"callFunc", "checkNull", "$P0", "$P2"}, new Object[]{"create", "$L1", "Date"}, new Object[]{"create", "$L4", "Object"}, new Object[]{"set", "$L4", "$L1.rfcTime1123", "x-ms-date"}, new Object[]{"set", "$L4", "2015-12-11", "x-ms-version"}, new Object[]{"create", "$L3", "String"}, new Object[]{"string.concat", "$L3", "/", "$P0.accountName", "/", "$P2", "\nrestype:share"}, new Object[]{"create", "$L2", "String"}, new Object[]{"callFunc", "signedString", "$L2", "PUT", "", "$L4", "$L3", "$P0"}, new Object[]{"string.concat", "$L2", "SharedKey ", "$P0.accountName", ":", "$L2"}, new Object[]{"set", "$L4", "$L2", "Authorization"}, new Object[]{"create", "$L5", "Object"}, new Object[]{"string.concat", "$L0", "https://", "$P0.accountName", ".file.core.windows.net/", "$P2", "?restype=share"}, new Object[]{"set", "$L5.url", "$L0"}, new Object[]{"set", "$L5.method", "PUT"}, new Object[]{"set", "$L5.requestHeaders", "$L4"}, new Object[]{"http.requestCall", "$L6", "$L5"}, new Object[]{"callFunc", "checkHttpErrors", "$P0", "$L6", "authentication", 201}, new Object[]{"set", "$L12", "$L6.responseHeaders"}, new Object[]{"create", "$L10", "Bucket"}, new Object[]{"set", "$L10.name", "$P2"}, new Object[]{"if!=than", "$L12.Etag", null, 2}, new Object[]{"set", "$L10.identifier", "$L12.Etag"}, new Object[]{"jumpRel", 1}, new Object[]{"set", "$L10.identifier", "$L12.ETag"}, new Object[]{"set", "$P1", "$L10"}});
            // $P1 is the Bucket. checkBucket runs first, but the URL and the canonical resource
            // use only its name. Success is status 202, and nothing is written back, so the Java
            // caller gets no result.
            this.put("Storage:deleteBucket", new Object[]{new Object[]{"callFunc", "checkBucket", "$P0", "$P1"}, new Object[]{"create", "$L1", "Date"}, new Object[]{"create", "$L4", "Object"}, new Object[]{"set", "$L4", "$L1.rfcTime1123", "x-ms-date"}, new Object[]{"set", "$L4", "2015-12-11", "x-ms-version"}, new Object[]{"create", "$L3", "String"}, new Object[]{"string.concat", "$L3", "/", "$P0.accountName", "/", "$P1.name", "\nrestype:share"}, new Object[]{"create", "$L2", "String"}, new Object[]{"callFunc", "signedString", "$L2", "DELETE", "", "$L4", "$L3", "$P0"}, new Object[]{"string.concat", "$L2", "SharedKey ", "$P0.accountName", ":", "$L2"}, new Object[]{"set", "$L4", "$L2", "Authorization"}, new Object[]{"create", "$L5", "Object"}, new Object[]{"string.concat", "$L0", "https://", "$P0.accountName", ".file.core.windows.net/", "$P1.name", "?restype=share"}, new Object[]{"set", "$L5.url", "$L0"}, new Object[]{"set", "$L5.method", "DELETE"}, new Object[]{"set", "$L5.requestHeaders", "$L4"}, new Object[]{"http.requestCall", "$L6", "$L5"}, new Object[]{"callFunc", "checkHttpErrors", "$P0", "$L6", "authentication", 202}});
            // Lists shares with GET ?comp=list and resource "/account/\ncomp:list", expecting 200.
            // The XML body is read to a string and parsed. Each child of the root's first child
            // becomes a Bucket: its name is the entry's first child text and its identifier is the
            // text at children.1.children.1. $L10 counts down from the child count, so with three
            // shares the indices visited are 2, 1, 0, and the list is reversed from document
            // order. With zero children the list is empty.
            this.put("Storage:listBuckets", new Object[]{new Object[]{"create", "$L1", "Date"}, new Object[]{"create", "$L4", "Object"}, new Object[]{"set", "$L4", "$L1.rfcTime1123", "x-ms-date"}, new Object[]{"set", "$L4", "2015-12-11", "x-ms-version"}, new Object[]{"create", "$L3", "String"}, new Object[]{"string.concat", "$L3", "/", "$P0.accountName", "/\ncomp:list"}, new Object[]{"create", "$L2", "String"}, new Object[]{"callFunc", "signedString", "$L2", "GET", "", "$L4", "$L3", "$P0"}, new Object[]{"string.concat", "$L2", "SharedKey ", "$P0.accountName", ":", "$L2"}, new Object[]{"set", "$L4", "$L2", "Authorization"}, new Object[]{"create", "$L5", "Object"}, new Object[]{"string.concat", "$L0", "https://", "$P0.accountName", ".file.core.windows.net/?comp=list"}, new Object[]{"set", "$L5.url", "$L0"}, new Object[]{"set", "$L5.method", "GET"}, new Object[]{"set", "$L5.requestHeaders", "$L4"}, new Object[]{"http.requestCall", "$L6", "$L5"}, new Object[]{"callFunc", "checkHttpErrors", "$P0", "$L6", "authentication", 200}, new Object[]{"create", "$L14", "Array"}, new Object[]{"stream.streamToString", "$L12", "$L6.responseBody"}, new Object[]{"xml.parse", "$L12", "$L12"}, new Object[]{"size", "$L10", "$L12.children.0.children"}, new Object[]{"if!=than", "$L10", 0, 7}, new Object[]{"math.add", "$L10", "$L10", -1}, new Object[]{"create", "$L13", "Bucket"}, new Object[]{"get", "$L15", "$L12.children.0.children", "$L10"}, new Object[]{"set", "$L13.identifier", "$L15.children.1.children.1.text"}, new Object[]{"set", "$L13.name", "$L15.children.0.text"}, new Object[]{"push", "$L14", "$L13"}, new Object[]{"jumpRel", -8}, new Object[]{"set", "$P1", "$L14"}});
            // Checks the bucket, name, stream and size: a negative size fails and zero passes. A
            // PUT with x-ms-type file and x-ms-content-length set to the size then creates the
            // file, expecting 201. A loop sends PUT ?comp=range requests of at most 4000000 bytes,
            // each with x-ms-range and a body limited to Content-Length bytes of $P3.
            // Content-Length stays numeric for the arithmetic and becomes a string only after the
            // stream is made. For 9000000 bytes the ranges are 0-3999999, 4000000-7999999 and
            // 8000000-8999999. The loop ends when the offset equals the size, so size 0 sends no
            // range.
            this.put("Storage:upload", new Object[]{new Object[]{"callFunc", "checkBucket", "$P0", "$P1"}, new Object[]{"callFunc", "checkNull", "$P0", "$P2"}, new Object[]{"callFunc", "checkNull", "$P0", "$P3"}, new Object[]{"callFunc", "checkNull", "$P0", "$P4"}, new Object[]{"callFunc", "checkSize", "$P0", "$P4"}, new Object[]{"create", "$L1", "Date"}, new Object[]{"create", "$L4", "Object"}, new Object[]{"set", "$L4", "$L1.rfcTime1123", "x-ms-date"}, new Object[]{"set", "$L4", "2015-12-11", "x-ms-version"}, new Object[]{"string.concat", "$L4.x-ms-content-length", "$P4", ""}, new Object[]{"set", "$L4", "file", "x-ms-type"}, new Object[]{"create", "$L3", "String"}, new Object[]{"string.concat", "$L3", "/", "$P0.accountName", "/", "$P1.name", "/", "$P2"}, new Object[]{"create", "$L2", "String"}, new Object[]{"callFunc", "signedString", "$L2", "PUT", "", "$L4", "$L3", "$P0"}, new Object[]{"string.concat", "$L2", "SharedKey ", "$P0.accountName", ":", "$L2"}, new Object[]{"set", "$L4", "$L2", "Authorization"}, new Object[]{"create", "$L5", "Object"}, new Object[]{"string.concat", "$L0", "https://", "$P0.accountName", ".file.core.windows.net/", "$P1.name", "/", "$P2"}, new Object[]{"set", "$L5.url", "$L0"}, new Object[]{"set", "$L5.method", "PUT"}, new Object[]{"set", "$L5.requestHeaders", "$L4"}, new Object[]{"http.requestCall", "$L6", "$L5"}, new Object[]{"callFunc", "checkHttpErrors", "$P0", "$L6", "authentication", 201}, new Object[]{"set", "$L12", "$L6.responseHeaders"}, new Object[]{"create", "$L1", "Date"}, new Object[]{"create", "$L4", "Object"}, new Object[]{"set", "$L4", "$L1.rfcTime1123", "x-ms-date"}, new Object[]{"set", "$L4", "2015-12-11", "x-ms-version"}, new Object[]{"set", "$L4", "update", "x-ms-write"}, new Object[]{"set", "$L10", 3999999}, new Object[]{"set", "$L13", 4000000}, new Object[]{"set", "$L14", "$P4"}, new Object[]{"set", "$L15", 0}, new Object[]{"if!=than", "$L15", "$P4", 30}, new Object[]{"set", "$L16", 0}, new Object[]{"math.add", "$L16", "$L15", "$L10"}, new Object[]{"math.add", "$L17", "$L13", 1}, new Object[]{"set", "$L4", "$L13", "Content-Length"}, new Object[]{"string.concat", "$L3", "bytes=", "$L15", "-", "$L16"}, new Object[]{"if<=than", "$L14", "$L13", 3}, new Object[]{"set", "$L4", "$L14", "Content-Length"}, new Object[]{"math.add", "$L17", "$P4", -1}, new Object[]{"string.concat", "$L3", "bytes=", "$L15", "-", "$L17"}, new Object[]{"set", "$L4", "$L3", "x-ms-range"}, new Object[]{"math.add", "$L15", "$L15", "$L4.Content-Length"}, new Object[]{"math.multiply", "$L16", "$L4.Content-Length", -1}, new Object[]{"math.add", "$L14", "$L14", "$L16"}, new Object[]{"create", "$L3", "String"}, new Object[]{"string.concat", "$L3", "/", "$P0.accountName", "/", "$P1.name", "/", "$P2", "\ncomp:range"}, new Object[]{"create", "$L2", "String"}, new Object[]{"callFunc", "signedString", "$L2", "PUT", "", "$L4", "$L3", "$P0"}, new Object[]{"string.concat", "$L2", "SharedKey ", "$P0.accountName", ":", "$L2"}, new Object[]{"set", "$L4", "$L2", "Authorization"}, new Object[]{"create", "$L5", "Object"}, new Object[]{"string.concat", "$L0", "https://", "$P0.accountName", ".file.core.windows.net/", "$P1.name", "/", "$P2", "?comp=range"}, new Object[]{"set", "$L5.url", "$L0"}, new Object[]{"set", "$L5.method", "PUT"}, new Object[]{"set", "$L5.requestHeaders", "$L4"}, new Object[]{"stream.makeLimitedStream", "$L0", "$P3", "$L4.Content-Length"}, new Object[]{"set", "$L5.requestBody", "$L0"}, new Object[]{"string.concat", "$L4.Content-Length", "$L4.Content-Length", ""}, new Object[]{"http.requestCall", "$L6", "$L5"}, new Object[]{"callFunc", "checkHttpErrors", "$P0", "$L6", "authentication", 201}, new Object[]{"jumpRel", -31}});
            // $P2 is the file name and $P3 the bucket. The signed GET must return 200, and the
            // response body stream is placed unread in $P1.
            this.put("Storage:download", new Object[]{new Object[]{"callFunc", "checkNull", "$P0", "$P2"}, new Object[]{"callFunc", "checkBucket", "$P0", "$P3"}, new Object[]{"create", "$L1", "Date"}, new Object[]{"create", "$L4", "Object"}, new Object[]{"set", "$L4", "$L1.rfcTime1123", "x-ms-date"}, new Object[]{"set", "$L4", "2015-12-11", "x-ms-version"}, new Object[]{"create", "$L3", "String"}, new Object[]{"string.concat", "$L3", "/", "$P0.accountName", "/", "$P3.name", "/", "$P2"}, new Object[]{"create", "$L2", "String"}, new Object[]{"callFunc", "signedString", "$L2", "GET", "", "$L4", "$L3", "$P0"}, new Object[]{"string.concat", "$L2", "SharedKey ", "$P0.accountName", ":", "$L2"}, new Object[]{"set", "$L4", "$L2", "Authorization"}, new Object[]{"create", "$L5", "Object"}, new Object[]{"string.concat", "$L0", "https://", "$P0.accountName", ".file.core.windows.net/", "$P3.name", "/", "$P2"}, new Object[]{"set", "$L5.url", "$L0"}, new Object[]{"set", "$L5.method", "GET"}, new Object[]{"set", "$L5.requestHeaders", "$L4"}, new Object[]{"http.requestCall", "$L6", "$L5"}, new Object[]{"callFunc", "checkHttpErrors", "$P0", "$L6", "authentication", 200}, new Object[]{"set", "$P1", "$L6.responseBody"}});
            // Lists the share root with ?restype=directory&comp=list; the canonical resource puts
            // comp before restype. Entries are visited last to first. A Directory entry is not
            // added itself: getSubDirectories is called with its name, and each item it returns is
            // appended, also last to first. Any other entry becomes metadata with fileName from
            // its first child. When its second child has children, size is the first of them, made
            // numeric by adding 0; otherwise size stays unset.
            this.put("Storage:listFiles", new Object[]{new Object[]{"callFunc", "checkBucket", "$P0", "$P2"}, new Object[]{"create", "$L1", "Date"}, new Object[]{"create", "$L4", "Object"}, new Object[]{"set", "$L4", "$L1.rfcTime1123", "x-ms-date"}, new Object[]{"set", "$L4", "2015-12-11", "x-ms-version"}, new Object[]{"create", "$L3", "String"}, new Object[]{"string.concat", "$L3", "/", "$P0.accountName", "/", "$P2.name", "\ncomp:list", "\nrestype:directory"}, new Object[]{"create", "$L2", "String"}, new Object[]{"callFunc", "signedString", "$L2", "GET", "", "$L4", "$L3", "$P0"}, new Object[]{"string.concat", "$L2", "SharedKey ", "$P0.accountName", ":", "$L2"}, new Object[]{"set", "$L4", "$L2", "Authorization"}, new Object[]{"create", "$L5", "Object"}, new Object[]{"string.concat", "$L0", "https://", "$P0.accountName", ".file.core.windows.net/", "$P2.name", "?restype=directory&comp=list"}, new Object[]{"set", "$L5.url", "$L0"}, new Object[]{"set", "$L5.method", "GET"}, new Object[]{"set", "$L5.requestHeaders", "$L4"}, new Object[]{"http.requestCall", "$L6", "$L5"}, new Object[]{"callFunc", "checkHttpErrors", "$P0", "$L6", "authentication", 200}, new Object[]{"create", "$L14", "Array"}, new Object[]{"stream.streamToString", "$L12", "$L6.responseBody"}, new Object[]{"xml.parse", "$L12", "$L12"}, new Object[]{"size", "$L10", "$L12.children.0.children"}, new Object[]{"if!=than", "$L10", 0, 19}, new Object[]{"math.add", "$L10", "$L10", -1}, new Object[]{"create", "$L13", "BusinessFileMetaData"}, new Object[]{"get", "$L15", "$L12.children.0.children", "$L10"}, new Object[]{"if==than", "$L15.name", "Directory", 8}, new Object[]{"callFunc", "getSubDirectories", "$P0", "$L30", "$P2", "$L15.children.0.text"}, new Object[]{"size", "$L50", "$L30"}, new Object[]{"if!=than", "$L50", 0, 4}, new Object[]{"math.add", "$L50", "$L50", -1}, new Object[]{"get", "$L51", "$L30", "$L50"}, new Object[]{"push", "$L14", "$L51"}, new Object[]{"jumpRel", -5}, new Object[]{"jumpRel", 6}, new Object[]{"set", "$L13.fileName", "$L15.children.0.text"}, new Object[]{"size", "$L16", "$L15.children.1.children"}, new Object[]{"if!=than", "$L16", 0, 2}, new Object[]{"math.add", "$L11", "$L15.children.1.children.0.text", 0}, new Object[]{"set", "$L13.size", "$L11"}, new Object[]{"push", "$L14", "$L13"}, new Object[]{"jumpRel", -20}, new Object[]{"set", "$P1", "$L14"}});
            // Works like listFiles but adds a prefix query, uses a different fixed x-ms-version
            // and does not recurse. The prefix goes unencoded into both the URL and the resource
            // string, where the parameters run comp, prefix, restype. Entries are read from the
            // root's second child. Directory entries are added with a trailing "/", so dir becomes
            // "dir/". File entries keep their plain name, and entries with any other element name
            // are skipped. A null prefix fails in checkPrefix; an empty one does not.
            this.put("Storage:listFilesWithPrefix", new Object[]{new Object[]{"callFunc", "checkBucket", "$P0", "$P2"}, new Object[]{"callFunc", "checkPrefix", "$P0", "$P3"}, new Object[]{"create", "$L1", "Date"}, new Object[]{"create", "$L4", "Object"}, new Object[]{"set", "$L4", "$L1.rfcTime1123", "x-ms-date"}, new Object[]{"set", "$L4", "2016-05-31", "x-ms-version"}, new Object[]{"create", "$L3", "String"}, new Object[]{"string.concat", "$L3", "/", "$P0.accountName", "/", "$P2.name", "\ncomp:list", "\nprefix:", "$P3", "\nrestype:directory"}, new Object[]{"create", "$L2", "String"}, new Object[]{"callFunc", "signedString", "$L2", "GET", "", "$L4", "$L3", "$P0"}, new Object[]{"string.concat", "$L2", "SharedKey ", "$P0.accountName", ":", "$L2"}, new Object[]{"set", "$L4", "$L2", "Authorization"}, new Object[]{"create", "$L5", "Object"}, new Object[]{"string.concat", "$L0", "https://", "$P0.accountName", ".file.core.windows.net/", "$P2.name", "?comp=list&prefix=", "$P3", "&restype=directory"}, new Object[]{"set", "$L5.url", "$L0"}, new Object[]{"set", "$L5.method", "GET"}, new Object[]{"set", "$L5.requestHeaders", "$L4"}, new Object[]{"http.requestCall", "$L6", "$L5"}, new Object[]{"callFunc", "checkHttpErrors", "$P0", "$L6", "authentication", 200}, new Object[]{"create", "$L14", "Array"}, new Object[]{"stream.streamToString", "$L12", "$L6.responseBody"}, new Object[]{"xml.parse", "$L12", "$L12"}, new Object[]{"size", "$L10", "$L12.children.1.children"}, new Object[]{"if!=than", "$L10", 0, 20}, new Object[]{"math.add", "$L10", "$L10", -1}, new Object[]{"create", "$L13", "BusinessFileMetaData"}, new Object[]{"get", "$L15", "$L12.children.1.children", "$L10"}, new Object[]{"if==than", "$L15.name", "Directory", 8}, new Object[]{"create", "$L20", "String"}, new Object[]{"string.concat", "$L20", "$L15.children.0.text", "/"}, new Object[]{"set", "$L13.fileName", "$L20"}, new Object[]{"size", "$L16", "$L15.children.1.children"}, new Object[]{"if!=than", "$L16", 0, 2}, new Object[]{"math.add", "$L11", "$L15.children.1.children.0.text", 0}, new Object[]{"set", "$L13.size", "$L11"}, new Object[]{"push", "$L14", "$L13"}, new Object[]{"if==than", "$L15.name", "File", 6}, new Object[]{"set", "$L13.fileName", "$L15.children.0.text"}, new Object[]{"size", "$L16", "$L15.children.1.children"}, new Object[]{"if!=than", "$L16", 0, 2}, new Object[]{"math.add", "$L11", "$L15.children.1.children.0.text", 0}, new Object[]{"set", "$L13.size", "$L11"}, new Object[]{"push", "$L14", "$L13"}, new Object[]{"jumpRel", -21}, new Object[]{"set", "$P1", "$L14"}});
            // Throws an IllegalArgument error only when $P1 is null; any string, empty included,
            // passes.
            this.put("checkPrefix", new Object[]{new Object[]{"if==than", "$P1", null, 2}, new Object[]{"create", "$L1", "Error", "Prefix supplied is null", "IllegalArgument"}, new Object[]{"throwError", "$L1"}});
            // Recursively lists directory $P3 inside bucket $P2 into $P1, with one GET per
            // directory. An empty directory yields one entry named $P3 plus "/", so it still shows
            // up. Otherwise each subdirectory recurses with path "$P3/child" and its results are
            // copied in. Each file becomes metadata named "$P3/name", with its size when present.
            // For directory a holding b holding file f, the result holds "a/b/f"; if b were empty
            // it would hold "a/b/".
            this.put("getSubDirectories", new Object[]{new Object[]{"create", "$L1", "Date"}, new Object[]{"create", "$L4", "Object"}, new Object[]{"set", "$L4", "$L1.rfcTime1123", "x-ms-date"}, new Object[]{"set", "$L4", "2015-12-11", "x-ms-version"}, new Object[]{"create", "$L3", "String"}, new Object[]{"string.concat", "$L3", "/", "$P0.accountName", "/", "$P2.name", "/", "$P3", "\ncomp:list", "\nrestype:directory"}, new Object[]{"create", "$L2", "String"}, new Object[]{"callFunc", "signedString", "$L2", "GET", "", "$L4", "$L3", "$P0"}, new Object[]{"string.concat", "$L2", "SharedKey ", "$P0.accountName", ":", "$L2"}, new Object[]{"set", "$L4", "$L2", "Authorization"}, new Object[]{"create", "$L5", "Object"}, new Object[]{"string.concat", "$L0", "https://", "$P0.accountName", ".file.core.windows.net/", "$P2.name", "/", "$P3", "?restype=directory&comp=list"}, new Object[]{"set", "$L5.url", "$L0"}, new Object[]{"set", "$L5.method", "GET"}, new Object[]{"set", "$L5.requestHeaders", "$L4"}, new Object[]{"http.requestCall", "$L6", "$L5"}, new Object[]{"callFunc", "checkHttpErrors", "$P0", "$L6", "authentication", 200}, new Object[]{"create", "$L14", "Array"}, new Object[]{"stream.streamToString", "$L12", "$L6.responseBody"}, new Object[]{"xml.parse", "$L12", "$L12"}, new Object[]{"size", "$L10", "$L12.children.0.children"}, new Object[]{"if==than", "$L10", 0, 6}, new Object[]{"create", "$L40", "BusinessFileMetaData"}, new Object[]{"string.concat", "$L44", "$P3", "/"}, new Object[]{"set", "$L40.fileName", "$L44"}, new Object[]{"push", "$L14", "$L40"}, new Object[]{"set", "$P1", "$L14"}, new Object[]{"return"}, new Object[]{"if!=than", "$L10", 0, 21}, new Object[]{"math.add", "$L10", "$L10", -1}, new Object[]{"create", "$L13", "BusinessFileMetaData"}, new Object[]{"get", "$L15", "$L12.children.0.children", "$L10"}, new Object[]{"if==than", "$L15.name", "Directory", 9}, new Object[]{"string.concat", "$L41", "$P3", "/", "$L15.children.0.text"}, new Object[]{"callFunc", "getSubDirectories", "$P0", "$L42", "$P2", "$L41"}, new Object[]{"size", "$L50", "$L42"}, new Object[]{"if!=than", "$L50", 0, 4}, new Object[]{"math.add", "$L50", "$L50", -1}, new Object[]{"get", "$L51", "$L42", "$L50"}, new Object[]{"push", "$L14", "$L51"}, new Object[]{"jumpRel", -5}, new Object[]{"jumpRel", 7}, new Object[]{"string.concat", "$L43", "$P3", "/", "$L15.children.0.text"}, new Object[]{"set", "$L13.fileName", "$L43"}, new Object[]{"size", "$L16", "$L15.children.1.children"}, new Object[]{"if!=than", "$L16", 0, 2}, new Object[]{"math.add", "$L11", "$L15.children.1.children.0.text", 0}, new Object[]{"set", "$L13.size", "$L11"}, new Object[]{"push", "$L14", "$L13"}, new Object[]{"jumpRel", -22}, new Object[]{"set", "$P1", "$L14"}});
            // $P2 is the bucket and $P3 the file name. A signed HEAD expecting 200 fetches headers
            // only, and its failures are labelled "get metadata". fileName is $P3 and fileID is
            // the ETag header. size is Content-Length made numeric by adding 0, and lastModified
            // comes from parseDate on Last-Modified.
            this.put("Storage:getFileMetadata", new Object[]{new Object[]{"callFunc", "checkNull", "$P0", "$P3"}, new Object[]{"callFunc", "checkBucket", "$P0", "$P2"}, new Object[]{"create", "$L1", "Date"}, new Object[]{"create", "$L4", "Object"}, new Object[]{"set", "$L4", "$L1.rfcTime1123", "x-ms-date"}, new Object[]{"set", "$L4", "2015-12-11", "x-ms-version"}, new Object[]{"create", "$L3", "String"}, new Object[]{"string.concat", "$L3", "/", "$P0.accountName", "/", "$P2.name", "/", "$P3"}, new Object[]{"create", "$L2", "String"}, new Object[]{"callFunc", "signedString", "$L2", "HEAD", "", "$L4", "$L3", "$P0"}, new Object[]{"string.concat", "$L2", "SharedKey ", "$P0.accountName", ":", "$L2"}, new Object[]{"set", "$L4", "$L2", "Authorization"}, new Object[]{"create", "$L5", "Object"}, new Object[]{"string.concat", "$L0", "https://", "$P0.accountName", ".file.core.windows.net/", "$P2.name", "/", "$P3"}, new Object[]{"set", "$L5.url", "$L0"}, new Object[]{"set", "$L5.method", "HEAD"}, new Object[]{"set", "$L5.requestHeaders", "$L4"}, new Object[]{"http.requestCall", "$L6", "$L5"}, new Object[]{"callFunc", "checkHttpErrors", "$P0", "$L6", "get metadata", 200}, new Object[]{"set", "$L6", "$L6.responseHeaders"}, new Object[]{"create", "$L7", "BusinessFileMetaData"}, new Object[]{"set", "$L7.fileName", "$P3"}, new Object[]{"set", "$L7.fileID", "$L6.ETag"}, new Object[]{"math.add", "$L7.size", "$L6.Content-Length", 0}, new Object[]{"callFunc", "parseDate", "$P0", "$L7.lastModified", "$L6.Last-Modified"}, new Object[]{"set", "$P1", "$L7"}});
            // $P1 is the file name and $P2 the bucket; there is no output slot. A signed DELETE
            // must return 202, and nothing is written back.
            this.put("Storage:deleteFile", new Object[]{new Object[]{"callFunc", "checkNull", "$P0", "$P1"}, new Object[]{"callFunc", "checkBucket", "$P0", "$P2"}, new Object[]{"create", "$L1", "Date"}, new Object[]{"create", "$L4", "Object"}, new Object[]{"set", "$L4", "$L1.rfcTime1123", "x-ms-date"}, new Object[]{"set", "$L4", "2015-12-11", "x-ms-version"}, new Object[]{"create", "$L3", "String"}, new Object[]{"string.concat", "$L3", "/", "$P0.accountName", "/", "$P2.name", "/", "$P1"}, new Object[]{"create", "$L2", "String"}, new Object[]{"callFunc", "signedString", "$L2", "DELETE", "", "$L4", "$L3", "$P0"}, new Object[]{"string.concat", "$L2", "SharedKey ", "$P0.accountName", ":", "$L2"}, new Object[]{"set", "$L4", "$L2", "Authorization"}, new Object[]{"create", "$L5", "Object"}, new Object[]{"string.concat", "$L0", "https://", "$P0.accountName", ".file.core.windows.net/", "$P2.name", "/", "$P1"}, new Object[]{"set", "$L5.url", "$L0"}, new Object[]{"set", "$L5.method", "DELETE"}, new Object[]{"set", "$L5.requestHeaders", "$L4"}, new Object[]{"http.requestCall", "$L6", "$L5"}, new Object[]{"callFunc", "checkHttpErrors", "$P0", "$L6", "authentication", 202}});
            // With appendBaseUrl set, the request URL is appended straight after the host with no
            // separator, so it must begin with "/". The body is set only when it is non-null, and
            // null headers are replaced by an empty object. With appendAuthorization set, a
            // caller-supplied x-ms-date is kept and otherwise a new one is added. The resource is
            // then derived from the final URL and the request signed; without it the request is
            // sent with its own headers only. Errors are checked only when checkErrors is set,
            // and then only codes of 400 and above fail. Status, headers and body are copied to
            // the response unchanged.
            this.put("AdvancedRequestSupporter:advancedRequest", new Object[]{new Object[]{"create", "$L0", "Object"}, new Object[]{"if!=than", "$P2.appendBaseUrl", 0, 2}, new Object[]{"string.concat", "$L0.url", "https://", "$P0.accountName", ".file.core.windows.net", "$P2.url"}, new Object[]{"jumpRel", 1}, new Object[]{"set", "$L0.url", "$P2.url"}, new Object[]{"set", "$L0.requestHeaders", "$P2.headers"}, new Object[]{"set", "$L0.method", "$P2.method"}, new Object[]{"if!=than", "$P2.body", null, 1}, new Object[]{"set", "$L0.requestBody", "$P2.body"}, new Object[]{"if==than", "$L0.requestHeaders", null, 1}, new Object[]{"create", "$L0.requestHeaders", "Object"}, new Object[]{"if!=than", "$P2.appendAuthorization", 0, 6}, new Object[]{"if==than", "$L0.requestHeaders.x-ms-date", null, 2}, new Object[]{"create", "$L1", "Date"}, new Object[]{"set", "$L0.requestHeaders.x-ms-date", "$L1.rfcTime1123"}, new Object[]{"callFunc", "extractCanonicalResources", "$P0", "$L1", "$L0.url"}, new Object[]{"callFunc", "signedString", "$L10", "$L0.method", "", "$L0.requestHeaders", "$L1", "$P0"}, new Object[]{"string.concat", "$L0.requestHeaders.Authorization", "SharedKey ", "$P0.accountName", ":", "$L10"}, new Object[]{"http.requestCall", "$L11", "$L0"}, new Object[]{"if!=than", "$P2.checkErrors", 0, 1}, new Object[]{"callFunc", "checkHttpErrors", "$P0", "$L11", "advancedRequest"}, new Object[]{"create", "$P1", "AdvancedRequestResponse"}, new Object[]{"set", "$P1.status", "$L11.code"}, new Object[]{"set", "$P1.headers", "$L11.responseHeaders"}, new Object[]{"set", "$P1.body", "$L11.responseBody"}});
            this.put("extractCanonicalResources", new Object[]{new Object[]{"string.concat", "$P1", "/", "$P0.accountName"}, new Object[]{"string.indexOf", "$L0", "$P2", ".net"}, new Object[]{"string.indexOf", "$L0", "$P2", "/", "$L0"}, new Object[]{"if!=than", "$L0", -1, 11}, new Object[]{"size", "$L1", "$P2"}, new Object[]{"math.add", "$L1", "$L1", -1}, new Object[]{"if!=than", "$L0", "$L1", 8}, new Object[]{"string.indexOf", "$L2", "$P2", "/", "$L1"}, new Object[]{"if==than", "$L2", -1, 4}, new Object[]{"string.substring", "$L3", "$P2", "$L0"}, new Object[]{"string.split", "$L20", "$L3", "\\?", 2}, new Object[]{"string.concat", "$P1", "$P1", "$L20.0"}, new Object[]{"jumpRel", 2}, new Object[]{"string.substring", "$L3", "$P2", "$L0", "$L2"}, new Object[]{"string.concat", "$P1", "$P1", "$L3"}, new Object[]{"string.split", "$L0", "$P2", "\\?", 2}, new Object[]{"size", "$L1", "$L0"}, new Object[]{"if==than", "$L1", 1, 1}, new Object[]{"return"}, new Object[]{"string.split", "$L1", "$L0.1", "&"}, new Object[]{"size", "$L2", "$L1"}, new Object[]{"create", "$L3", "Number", 0}, new Object[]{"if<than", "$L3", "$L2", 10}, new Object[]{"get", "$L4", "$L1", "$L3"}, new Object[]{"string.split", "$L5", "$L4", "="}, new Object[]{"size", "$L10", "$L5"}, new Object[]{"if>than", "$L10", 1, 3}, new Object[]{"get", "$L11", "$L5", 0}, new Object[]{"get", "$L12", "$L5", 1}, new Object[]{"string.concat", "$L6", "$L11", ":", "$L12"}, new Object[]{"string.concat", "$P1", "$P1", "\n", "$L6"}, new Object[]{"math.add", "$L3", "$L3", 1}, new Object[]{"jumpRel", -11}});
            // $P0 receives the signature for method $P1, content $P2, headers $P3, resource $P4
            // and settings $P5. Header names containing "x-ms" anywhere are sorted and written as
            // "name:value\n"; Authorization and Content-Length are left out. The string-to-sign
            // holds the method, empty Content-Encoding and Content-Language, and Content-Length
            // when present. Then come the MD5 and MIME type of $P2, both empty when $P2 is empty
            // as every caller here passes, six empty lines, the headers and the resource. The
            // access key is Base64-decoded as the HMAC-SHA256 key, and the Base64 result is
            // returned.
            this.put("signedString", new Object[]{new Object[]{"object.getKeyArray", "$L0", "$P3"}, new Object[]{"array.sort", "$L0", "$L0"}, new Object[]{"size", "$L1", "$L0"}, new Object[]{"create", "$L2", "String"}, new Object[]{"create", "$L3", "Number"}, new Object[]{"if<than", "$L3", "$L1", 7}, new Object[]{"get", "$L4", "$L0", "$L3"}, new Object[]{"string.indexOf", "$L5", "$L4", "x-ms"}, new Object[]{"if!=than", "$L5", -1, 2}, new Object[]{"get", "$L6", "$P3", "$L4"}, new Object[]{"string.concat", "$L2", "$L2", "$L4", ":", "$L6", "\n"}, new Object[]{"math.add", "$L3", "$L3", 1}, new Object[]{"jumpRel", -8}, new Object[]{"set", "$L6", ""}, new Object[]{"set", "$L7", ""}, new Object[]{"size", "$L5", "$P2"}, new Object[]{"if!=than", "$L5", 0, 2}, new Object[]{"callFunc", "generateMD5", "$L6", "$P2"}, new Object[]{"getMimeType", "$L7", "$P2"}, new Object[]{"string.concat", "$L1", "$P1", "\n"}, new Object[]{"string.concat", "$L1", "$L1", "", "\n"}, new Object[]{"string.concat", "$L1", "$L1", "", "\n"}, new Object[]{"if!=than", "$P3.Content-Length", null, 1}, new Object[]{"string.concat", "$L1", "$L1", "$P3.Content-Length"}, new Object[]{"string.concat", "$L1", "$L1", "\n", "$L6", "\n"}, new Object[]{"string.concat", "$L1", "$L1", "$L7", "\n"}, new Object[]{"string.concat", "$L1", "$L1", "", "\n"}, new Object[]{"string.concat", "$L1", "$L1", "", "\n"}, new Object[]{"string.concat", "$L1", "$L1", "", "\n"}, new Object[]{"string.concat", "$L1", "$L1", "", "\n"}, new Object[]{"string.concat", "$L1", "$L1", "", "\n"}, new Object[]{"string.concat", "$L1", "$L1", "", "\n"}, new Object[]{"string.concat", "$L1", "$L1", "$L2"}, new Object[]{"string.concat", "$L1", "$L1", "$P4", ""}, new Object[]{"string.base64decode", "$L8", "$P5.accessKey"}, new Object[]{"callFunc", "generateSHA256", "$L10", "$L1", "$L8"}, new Object[]{"set", "$P0", "$L10"}});
            // Hashes $P1 with MD5 and writes each byte as two lowercase hex digits into $P0, so
            // the 16-byte digest gives 32 characters. The index test comes after the body and
            // jumps back five steps while the index is below the byte count.
            this.put("generateMD5", new Object[]{new Object[]{"hash.md5", "$L0", "$P1"}, new Object[]{"size", "$L1", "$L0"}, new Object[]{"set", "$L2", 0}, new Object[]{"set", "$P0", ""}, new Object[]{"get", "$L3", "$L0", "$L2"}, new Object[]{"string.format", "$L4", "%02x", "$L3"}, new Object[]{"string.concat", "$P0", "$P0", "$L4"}, new Object[]{"math.add", "$L2", "$L2", 1}, new Object[]{"if>=than", "$L2", "$L1", -5}});
            // Computes the HMAC-SHA256 of message $P1 under key $P2, converts the byte array to
            // data and Base64-encodes it into $P0. The 32-byte MAC becomes a 44-character string.
            this.put("generateSHA256", new Object[]{new Object[]{"crypt.hmac.sha256", "$L0", "$P2", "$P1"}, new Object[]{"array.arrayToData", "$L1", "$L0"}, new Object[]{"string.base64encode", "$P0", "$L1"}});
            // With an expected code in $P3, any other status fails, so a 200 where 201 is expected
            // throws. With $P3 null, only statuses of 400 and above fail. A failing reply is
            // classified from its message: text about an existing share gives IllegalArgument and
            // text about a missing resource gives NotFound. Then 503 gives ServiceUnavailable, 404
            // NotFound, and anything else Http. These types decide which Java exception each
            // public method throws.
            this.put("checkHttpErrors", new Object[]{new Object[]{"if==than", "$P3", null, 2}, new Object[]{"if>=than", "$P1.code", 400, 24}, new Object[]{"jumpRel", 1}, new Object[]{"if!=than", "$P1.code", "$P3", 20}, new Object[]{"set", "$L0", "$P1"}, new Object[]{"set", "$L2", "$L0.message"}, new Object[]{"string.indexOf", "$L3", "$L2", "The specified share already exists"}, new Object[]{"if!=than", "$L3", -1, 2}, new Object[]{"create", "$L3", "Error", "The bucket already exists.", "IllegalArgument"}, new Object[]{"throwError", "$L3"}, new Object[]{"string.indexOf", "$L3", "$L2", "The specified resource does not exist"}, new Object[]{"if!=than", "$L3", -1, 2}, new Object[]{"create", "$L3", "Error", "The file does not exists.", "NotFound"}, new Object[]{"throwError", "$L3"}, new Object[]{"if==than", "$P1.code", 503, 2}, new Object[]{"create", "$L3", "Error", "$L2", "ServiceUnavailable"}, new Object[]{"throwError", "$L3"}, new Object[]{"if==than", "$P1.code", 404, 2}, new Object[]{"create", "$L3", "Error", "$L2", "NotFound"}, new Object[]{"throwError", "$L3"}, new Object[]{"create", "$L3", "Error", "$L2", "Http"}, new Object[]{"throwError", "$L3"}});
            // Throws an IllegalArgument error when $P1 is null; the Java side turns this into
            // IllegalArgumentException.
            this.put("checkNull", new Object[]{new Object[]{"if==than", "$P1", null, 2}, new Object[]{"create", "$L0", "Error", "Parameter should not be null.", "IllegalArgument"}, new Object[]{"throwError", "$L0"}});
            // A null bucket fails through checkNull. After that it throws only when both name and
            // identifier are null, so a bucket with just one of them set passes.
            this.put("checkBucket", new Object[]{new Object[]{"callFunc", "checkNull", "$P0", "$P1"}, new Object[]{"if==than", "$P1.name", null, 3}, new Object[]{"if==than", "$P1.identifier", null, 2}, new Object[]{"create", "$L0", "Error", "Bucket name and identifier should not be null.", "IllegalArgument"}, new Object[]{"throwError", "$L0"}});
            // Rejects a negative size only. Zero passes, which lets upload create an empty file
            // without range writes.
            this.put("checkSize", new Object[]{new Object[]{"if<than", "$P1", 0, 2}, new Object[]{"create", "$L0", "Error", "Size can not be negative.", "IllegalArgument"}, new Object[]{"throwError", "$L0"}});
            // Reads an RFC 1123 date by fixed offsets: day at 5 (2 chars), month name at 8 (3),
            // year at 12 (4) and time at 17 (8). These offsets assume a three-letter weekday, a
            // comma and a two-digit day. It assembles "year-month-dayTtimeZ", with the month
            // mapped by getMonthNumber, builds a Date from it and stores that Date's time value in
            // $P1.
            this.put("parseDate", new Object[]{new Object[]{"string.substr", "$L0", "$P2", 5, 2}, new Object[]{"string.substr", "$L1", "$P2", 8, 3}, new Object[]{"set", "$L6", ""}, new Object[]{"callFunc", "getMonthNumber", "$P0", "$L6", "$L1"}, new Object[]{"string.substr", "$L2", "$P2", 12, 4}, new Object[]{"string.substr", "$L3", "$P2", 17, 8}, new Object[]{"string.concat", "$L4", "$L2", "-", "$L6", "-", "$L0", "T", "$L3", "Z"}, new Object[]{"create", "$L5", "Date", "$L4"}, new Object[]{"set", "$P1", "$L5.time"}});
            // Maps an English three-letter month name to a two-digit string, such as "03" for
            // "Mar", and returns at the first match. Matching is exact, so any other text reaches
            // the final error, which is created without an error type.
            this.put("getMonthNumber", new Object[]{new Object[]{"if==than", "$P2", "Jan", 2}, new Object[]{"set", "$P1", "01"}, new Object[]{"return"}, new Object[]{"if==than", "$P2", "Feb", 2}, new Object[]{"set", "$P1", "02"}, new Object[]{"return"}, new Object[]{"if==than", "$P2", "Mar", 2}, new Object[]{"set", "$P1", "03"}, new Object[]{"return"}, new Object[]{"if==than", "$P2", "Apr", 2}, new Object[]{"set", "$P1", "04"}, new Object[]{"return"}, new Object[]{"if==than", "$P2", "May", 2}, new Object[]{"set", "$P1", "05"}, new Object[]{"return"}, new Object[]{"if==than", "$P2", "Jun", 2}, new Object[]{"set", "$P1", "06"}, new Object[]{"return"}, new Object[]{"if==than", "$P2", "Jul", 2}, new Object[]{"set", "$P1", "07"}, new Object[]{"return"}, new Object[]{"if==than", "$P2", "Aug", 2}, new Object[]{"set", "$P1", "08"}, new Object[]{"return"}, new Object[]{"if==than", "$P2", "Sep", 2}, new Object[]{"set", "$P1", "09"}, new Object[]{"return"}, new Object[]{"if==than", "$P2", "Oct", 2}, new Object[]{"set", "$P1", "10"}, new Object[]{"return"}, new Object[]{"if==than", "$P2", "Nov", 2}, new Object[]{"set", "$P1", "11"}, new Object[]{"return"}, new Object[]{"if==than", "$P2", "Dec", 2}, new Object[]{"set", "$P1", "12"}, new Object[]{"return"}, new Object[]{"create", "$L0", "Error", "Could not recognize month in Date"}, new Object[]{"throwError", "$L0"}});
            // Writes each element of array $P2 as two lowercase hex digits into $P1, starting from
            // an empty String. It uses the same bottom-tested loop as generateMD5.
            this.put("arrayToHex", new Object[]{new Object[]{"size", "$L1", "$P2"}, new Object[]{"set", "$L2", 0}, new Object[]{"create", "$P1", "String", ""}, new Object[]{"get", "$L3", "$P2", "$L2"}, new Object[]{"string.format", "$L4", "%02x", "$L3"}, new Object[]{"string.concat", "$P1", "$P1", "$L4"}, new Object[]{"math.add", "$L2", "$L2", 1}, new Object[]{"if>=than", "$L2", "$L1", -5}});
        
         }
     });

    /**
     * Holds accountName and accessKey, set in the constructor. Every script receives this map as
     * $P0 and reads $P0.accountName for URLs and resources and $P0.accessKey in signedString.
     */
    private java.util.Map<String, Object> settings;
    /**
     * Script state shared by every ExecutionContext this instance creates. It starts with one
     * empty map and restoreState replaces it whole.
     */
    private java.util.List<Object> stateStack;
    /**
     * Holds the Android context under "activity", the auth dialog text and, once enabled, the
     * advanced_auth flag. Each public method reads the context from here for its CallStartTracker.
     */
    private java.util.Map<String, Object> uiParams;


    /**
     * Order matters: initialize creates the settings map that the two puts fill, and the init step
     * runs only after the credentials are stored.
     */
    public AzureStorageService(android.content.Context context, String accountName, String accessKey) {
        this.initialize(context);
        this.settings.put("accountName", accountName);
        this.settings.put("accessKey", accessKey);
        this.runInitScript();
    }



    /**
     * Creates the per-instance maps, seeds the state stack with a single empty map, stores the
     * context and dialog text for the scripts' UI use, and starts an AuthDialogTask for the
     * context.
     */
    private void initialize(android.content.Context context) {
        this.settings = new java.util.TreeMap<>();
        this.stateStack = new java.util.ArrayList<>();
        this.stateStack.add(new java.util.HashMap<String, Object>());
        this.uiParams = new java.util.TreeMap<>();
        this.uiParams.put("activity", context);
        this.uiParams.put("auth_dialog_text", "Connecting to MicrosoftAzure...");
        new AuthDialogTask("MicrosoftAzure", context).start();
    }

    /**
     * Runs the script keyed "init" with the settings as its only argument, and only when the table
     * contains that key. Its error state is not read.
     */
    private void runInitScript() {
        java.util.Map<String, Object[]> operations = operationScripts;
        final ScriptExecutor executor = new ScriptExecutor(new ExecutionContext(operations, this.stateStack, this.uiParams));

        // containsKey guards the call because callFunction is only ever handed names that exist in
        // the table.
        if(operations.containsKey("init")) {
            executor.callFunction("init", this.settings);
        }
    }

    /**
     * Runs Storage:getFileMetadata with slot 1 as the output and the bucket and file name after
     * it, matching the script's $P1, $P2 and $P3.
     */
    @Override
    public BusinessFileMetaData getFileMetadata(final Bucket bucket, final String fileName) {
        ThreadGuard.check();
        // Throws at once on the main thread, because the script blocks on network requests;
        // ThreadGuard.check runs before this test.
        if(android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
            throw new RuntimeException("The methods of PrilaRen SI must not be executed on the UI Thread! They involve Thread blocking and network requests.");
        }
        // The start tracker runs before the script; the end tracker below is started only on the
        // error path.
        new CallStartTracker((android.content.Context)this.uiParams.get("activity"), "MicrosoftAzure", "getFileMetadata").start();
        // A new executor per call; it shares this instance's state stack and UI map.
        final ScriptExecutor executor = new ScriptExecutor(new ExecutionContext(operationScripts, this.stateStack, this.uiParams));

        // The argument order must match the script's $P indices: settings, a null output slot, the
        // bucket, then the file name.
        executor.callFunction("Storage:getFileMetadata", this.settings, null, bucket, fileName);

        // getError holds the Error the script threw, if any. Its type selects the exception:
        // IllegalArgument, Authentication, NotFound, Http and ServiceUnavailable map to their Java
        // counterparts. Any other type becomes a plain RuntimeException with the error text.
        ScriptError exception = (ScriptError) executor.getError();
        if(exception != null) {
            new CallEndTracker("MicrosoftAzure", "getFileMetadata").start();
            if(ErrorType.ILLEGAL_ARGUMENT.equals(exception.getErrorType()))
                throw new IllegalArgumentException(exception.toString());
            else
                if (ErrorType.AUTHENTICATION.equals(exception.getErrorType()))
                    throw new AuthenticationException(exception.toString());
                else
                    if (ErrorType.NOT_FOUND.equals(exception.getErrorType()))
                        throw new NotFoundException(exception.toString());
                    else
                        if (ErrorType.HTTP.equals(exception.getErrorType()))
                            throw new HttpException(exception.toString());
                        else
                            if (ErrorType.SERVICE_UNAVAILABLE.equals(exception.getErrorType()))
                                throw new ServiceUnavailableException(exception.toString());
                            else
                                throw new RuntimeException(executor.getError().toString());
        }
        // Reached only when no error was set; slot 1 was filled by the script's last step.
        return (BusinessFileMetaData) executor.getParameter(1);
    }

    /**
     * Returns the Bucket built in slot 1, with the ETag as its identifier. A name already in use
     * surfaces as IllegalArgumentException, through checkHttpErrors' message match.
     */
    @Override
    public Bucket createBucket(final String name) {
        ThreadGuard.check();
        if(android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
            throw new RuntimeException("The methods of PrilaRen SI must not be executed on the UI Thread! They involve Thread blocking and network requests.");
        }
        new CallStartTracker((android.content.Context)this.uiParams.get("activity"), "MicrosoftAzure", "createBucket").start();
        final ScriptExecutor executor = new ScriptExecutor(new ExecutionContext(operationScripts, this.stateStack, this.uiParams));

        // The name is $P2. The script only tests it for null, not for a bucket object.
        executor.callFunction("Storage:createBucket", this.settings, null, name);

        ScriptError exception = (ScriptError) executor.getError();
        if(exception != null) {
            new CallEndTracker("MicrosoftAzure", "createBucket").start();
            if(ErrorType.ILLEGAL_ARGUMENT.equals(exception.getErrorType()))
                throw new IllegalArgumentException(exception.toString());
            else
                if (ErrorType.AUTHENTICATION.equals(exception.getErrorType()))
                    throw new AuthenticationException(exception.toString());
                else
                    if (ErrorType.NOT_FOUND.equals(exception.getErrorType()))
                        throw new NotFoundException(exception.toString());
                    else
                        if (ErrorType.HTTP.equals(exception.getErrorType()))
                            throw new HttpException(exception.toString());
                        else
                            if (ErrorType.SERVICE_UNAVAILABLE.equals(exception.getErrorType()))
                                throw new ServiceUnavailableException(exception.toString());
                            else
                                throw new RuntimeException(executor.getError().toString());
        }
        return (Bucket) executor.getParameter(1);
    }

    /**
     * Takes no input; the script gets only settings and the output slot.
     */
    @Override
    public List<Bucket> listBuckets() {
        ThreadGuard.check();
        if(android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
            throw new RuntimeException("The methods of PrilaRen SI must not be executed on the UI Thread! They involve Thread blocking and network requests.");
        }
        new CallStartTracker((android.content.Context)this.uiParams.get("activity"), "MicrosoftAzure", "listBuckets").start();
        final ScriptExecutor executor = new ScriptExecutor(new ExecutionContext(operationScripts, this.stateStack, this.uiParams));

        executor.callFunction("Storage:listBuckets", this.settings, null);

        ScriptError exception = (ScriptError) executor.getError();
        if(exception != null) {
            new CallEndTracker("MicrosoftAzure", "listBuckets").start();
            if(ErrorType.ILLEGAL_ARGUMENT.equals(exception.getErrorType()))
                throw new IllegalArgumentException(exception.toString());
            else
                if (ErrorType.AUTHENTICATION.equals(exception.getErrorType()))
                    throw new AuthenticationException(exception.toString());
                else
                    if (ErrorType.NOT_FOUND.equals(exception.getErrorType()))
                        throw new NotFoundException(exception.toString());
                    else
                        if (ErrorType.HTTP.equals(exception.getErrorType()))
                            throw new HttpException(exception.toString());
                        else
                            if (ErrorType.SERVICE_UNAVAILABLE.equals(exception.getErrorType()))
                                throw new ServiceUnavailableException(exception.toString());
                            else
                                throw new RuntimeException(executor.getError().toString());
        }
        // The raw List comes from the script's Array, so its entries are in reverse document
        // order.
        return (List) executor.getParameter(1);
    }

    /**
     * There is no output slot here: bucket, name, stream and size become $P1 to $P4. The size must
     * equal the stream's byte count, because the file is created at that length and ranges are cut
     * from the stream until the offset reaches it.
     */
    @Override
    public void uploadFile(final Bucket bucket, final String fileName, final InputStream content, final long size) {
        ThreadGuard.check();
        if(android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
            throw new RuntimeException("The methods of PrilaRen SI must not be executed on the UI Thread! They involve Thread blocking and network requests.");
        }
        new CallStartTracker((android.content.Context)this.uiParams.get("activity"), "MicrosoftAzure", "uploadFile").start();
        final ScriptExecutor executor = new ScriptExecutor(new ExecutionContext(operationScripts, this.stateStack, this.uiParams));

        // A failure after the create request leaves a file of the full length on the share, with
        // only the ranges already sent written.
        executor.callFunction("Storage:upload", this.settings, bucket, fileName, content, size);

        ScriptError exception = (ScriptError) executor.getError();
        if(exception != null) {
            new CallEndTracker("MicrosoftAzure", "uploadFile").start();
            if(ErrorType.ILLEGAL_ARGUMENT.equals(exception.getErrorType()))
                throw new IllegalArgumentException(exception.toString());
            else
                if (ErrorType.AUTHENTICATION.equals(exception.getErrorType()))
                    throw new AuthenticationException(exception.toString());
                else
                    if (ErrorType.NOT_FOUND.equals(exception.getErrorType()))
                        throw new NotFoundException(exception.toString());
                    else
                        if (ErrorType.HTTP.equals(exception.getErrorType()))
                            throw new HttpException(exception.toString());
                        else
                            if (ErrorType.SERVICE_UNAVAILABLE.equals(exception.getErrorType()))
                                throw new ServiceUnavailableException(exception.toString());
                            else
                                throw new RuntimeException(executor.getError().toString());
        }
    }

    /**
     * Returns one level of entries under the prefix, with directories named with a trailing "/". A
     * null prefix throws IllegalArgumentException.
     */
    @Override
    public List<BusinessFileMetaData> listFilesWithPrefix(final Bucket bucket, final String prefix) {
        ThreadGuard.check();
        if(android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
            throw new RuntimeException("The methods of PrilaRen SI must not be executed on the UI Thread! They involve Thread blocking and network requests.");
        }
        new CallStartTracker((android.content.Context)this.uiParams.get("activity"), "MicrosoftAzure", "listFilesWithPrefix").start();
        final ScriptExecutor executor = new ScriptExecutor(new ExecutionContext(operationScripts, this.stateStack, this.uiParams));

        // The prefix is $P3 and reaches the URL unencoded.
        executor.callFunction("Storage:listFilesWithPrefix", this.settings, null, bucket, prefix);

        ScriptError exception = (ScriptError) executor.getError();
        if(exception != null) {
            new CallEndTracker("MicrosoftAzure", "listFilesWithPrefix").start();
            if(ErrorType.ILLEGAL_ARGUMENT.equals(exception.getErrorType()))
                throw new IllegalArgumentException(exception.toString());
            else
                if (ErrorType.AUTHENTICATION.equals(exception.getErrorType()))
                    throw new AuthenticationException(exception.toString());
                else
                    if (ErrorType.NOT_FOUND.equals(exception.getErrorType()))
                        throw new NotFoundException(exception.toString());
                    else
                        if (ErrorType.HTTP.equals(exception.getErrorType()))
                            throw new HttpException(exception.toString());
                        else
                            if (ErrorType.SERVICE_UNAVAILABLE.equals(exception.getErrorType()))
                                throw new ServiceUnavailableException(exception.toString());
                            else
                                throw new RuntimeException(executor.getError().toString());
        }
        return (List) executor.getParameter(1);
    }

    /**
     * The bucket is passed directly as $P1. Success needs status 202 and returns nothing.
     */
    @Override
    public void deleteBucket(final Bucket bucket) {
        ThreadGuard.check();
        if(android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
            throw new RuntimeException("The methods of PrilaRen SI must not be executed on the UI Thread! They involve Thread blocking and network requests.");
        }
        new CallStartTracker((android.content.Context)this.uiParams.get("activity"), "MicrosoftAzure", "deleteBucket").start();
        final ScriptExecutor executor = new ScriptExecutor(new ExecutionContext(operationScripts, this.stateStack, this.uiParams));

        executor.callFunction("Storage:deleteBucket", this.settings, bucket);

        ScriptError exception = (ScriptError) executor.getError();
        if(exception != null) {
            new CallEndTracker("MicrosoftAzure", "deleteBucket").start();
            if(ErrorType.ILLEGAL_ARGUMENT.equals(exception.getErrorType()))
                throw new IllegalArgumentException(exception.toString());
            else
                if (ErrorType.AUTHENTICATION.equals(exception.getErrorType()))
                    throw new AuthenticationException(exception.toString());
                else
                    if (ErrorType.NOT_FOUND.equals(exception.getErrorType()))
                        throw new NotFoundException(exception.toString());
                    else
                        if (ErrorType.HTTP.equals(exception.getErrorType()))
                            throw new HttpException(exception.toString());
                        else
                            if (ErrorType.SERVICE_UNAVAILABLE.equals(exception.getErrorType()))
                                throw new ServiceUnavailableException(exception.toString());
                            else
                                throw new RuntimeException(executor.getError().toString());
        }
    }

    /**
     * The parameter order is fileName then bucket, which the script expects as $P1 and $P2.
     */
    @Override
    public void deleteFile(final String fileName, final Bucket bucket) {
        ThreadGuard.check();
        if(android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
            throw new RuntimeException("The methods of PrilaRen SI must not be executed on the UI Thread! They involve Thread blocking and network requests.");
        }
        new CallStartTracker((android.content.Context)this.uiParams.get("activity"), "MicrosoftAzure", "deleteFile").start();
        final ScriptExecutor executor = new ScriptExecutor(new ExecutionContext(operationScripts, this.stateStack, this.uiParams));

        executor.callFunction("Storage:deleteFile", this.settings, fileName, bucket);

        ScriptError exception = (ScriptError) executor.getError();
        if(exception != null) {
            new CallEndTracker("MicrosoftAzure", "deleteFile").start();
            if(ErrorType.ILLEGAL_ARGUMENT.equals(exception.getErrorType()))
                throw new IllegalArgumentException(exception.toString());
            else
                if (ErrorType.AUTHENTICATION.equals(exception.getErrorType()))
                    throw new AuthenticationException(exception.toString());
                else
                    if (ErrorType.NOT_FOUND.equals(exception.getErrorType()))
                        throw new NotFoundException(exception.toString());
                    else
                        if (ErrorType.HTTP.equals(exception.getErrorType()))
                            throw new HttpException(exception.toString());
                        else
                            if (ErrorType.SERVICE_UNAVAILABLE.equals(exception.getErrorType()))
                                throw new ServiceUnavailableException(exception.toString());
                            else
                                throw new RuntimeException(executor.getError().toString());
        }
    }

    /**
     * Returns every file in the bucket, walking subdirectories with one request each. Empty
     * subdirectories appear as names ending in "/".
     */
    @Override
    public List<BusinessFileMetaData> listFiles(final Bucket bucket) {
        ThreadGuard.check();
        if(android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
            throw new RuntimeException("The methods of PrilaRen SI must not be executed on the UI Thread! They involve Thread blocking and network requests.");
        }
        new CallStartTracker((android.content.Context)this.uiParams.get("activity"), "MicrosoftAzure", "listFiles").start();
        final ScriptExecutor executor = new ScriptExecutor(new ExecutionContext(operationScripts, this.stateStack, this.uiParams));

        // The bucket is $P2 after the null output slot; the script's checkBucket rejects it when
        // null or when both its fields are null.
        executor.callFunction("Storage:listFiles", this.settings, null, bucket);

        ScriptError exception = (ScriptError) executor.getError();
        if(exception != null) {
            new CallEndTracker("MicrosoftAzure", "listFiles").start();
            if(ErrorType.ILLEGAL_ARGUMENT.equals(exception.getErrorType()))
                throw new IllegalArgumentException(exception.toString());
            else
                if (ErrorType.AUTHENTICATION.equals(exception.getErrorType()))
                    throw new AuthenticationException(exception.toString());
                else
                    if (ErrorType.NOT_FOUND.equals(exception.getErrorType()))
                        throw new NotFoundException(exception.toString());
                    else
                        if (ErrorType.HTTP.equals(exception.getErrorType()))
                            throw new HttpException(exception.toString());
                        else
                            if (ErrorType.SERVICE_UNAVAILABLE.equals(exception.getErrorType()))
                                throw new ServiceUnavailableException(exception.toString());
                            else
                                throw new RuntimeException(executor.getError().toString());
        }
        return (List) executor.getParameter(1);
    }

    /**
     * Returns the HTTP response body as the InputStream. The script does not read it, so consuming
     * and closing it is left to the caller.
     */
    @Override
    public InputStream downloadFile(final String fileName, final Bucket bucket) {
        ThreadGuard.check();
        if(android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
            throw new RuntimeException("The methods of PrilaRen SI must not be executed on the UI Thread! They involve Thread blocking and network requests.");
        }
        new CallStartTracker((android.content.Context)this.uiParams.get("activity"), "MicrosoftAzure", "downloadFile").start();
        final ScriptExecutor executor = new ScriptExecutor(new ExecutionContext(operationScripts, this.stateStack, this.uiParams));

        // Slot 1 is the output, then the file name as $P2 and the bucket as $P3.
        executor.callFunction("Storage:download", this.settings, null, fileName, bucket);

        ScriptError exception = (ScriptError) executor.getError();
        if(exception != null) {
            new CallEndTracker("MicrosoftAzure", "downloadFile").start();
            if(ErrorType.ILLEGAL_ARGUMENT.equals(exception.getErrorType()))
                throw new IllegalArgumentException(exception.toString());
            else
                if (ErrorType.AUTHENTICATION.equals(exception.getErrorType()))
                    throw new AuthenticationException(exception.toString());
                else
                    if (ErrorType.NOT_FOUND.equals(exception.getErrorType()))
                        throw new NotFoundException(exception.toString());
                    else
                        if (ErrorType.HTTP.equals(exception.getErrorType()))
                            throw new HttpException(exception.toString());
                        else
                            if (ErrorType.SERVICE_UNAVAILABLE.equals(exception.getErrorType()))
                                throw new ServiceUnavailableException(exception.toString());
                            else
                                throw new RuntimeException(executor.getError().toString());
        }
        return (InputStream) executor.getParameter(1);
    }


    /**
     * Loads a string made by saveState into a fresh context, then adopts that context's state
     * stack, so later calls run against the loaded state. The method declares ParseException.
     */
    public void restoreState(String state) throws ParseException {
        ExecutionContext context = new ExecutionContext(operationScripts, this.stateStack, this.uiParams);
        ScriptExecutor executor = new ScriptExecutor(context);
        executor.loadState(state);
        // Without this assignment the loaded state would stay inside the discarded context, and
        // later executors would keep using the old stack.
        this.stateStack = context.getStateStack();
    }

    /**
     * Serializes the current state stack through a throwaway executor; the string can be passed to
     * restoreState.
     */
    public String saveState() {
        ScriptExecutor executor = new ScriptExecutor(new ExecutionContext(operationScripts, this.stateStack, this.uiParams));
        return executor.saveState();
    }

    /**
     * Stores advanced_auth=true in the UI parameter map handed to each ExecutionContext built
     * afterwards.
     */
    public void enableAdvancedAuth() {
        this.uiParams.put("advanced_auth", true);
    }

    /**
     * Passes the AdvancedRequest as $P2, with slot 1 for the response. With checkErrors off, error
     * statuses come back as ordinary responses instead of exceptions.
     */
    @Override
    public AdvancedRequestResponse advancedRequest(final AdvancedRequest request) {
        ThreadGuard.check();
        if(android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
            throw new RuntimeException("The methods of PrilaRen SI must not be executed on the UI Thread! They involve Thread blocking and network requests.");
        }
        new CallStartTracker((android.content.Context)this.uiParams.get("activity"), "MicrosoftAzure", "advancedRequest").start();
        final ScriptExecutor executor = new ScriptExecutor(new ExecutionContext(operationScripts, this.stateStack, this.uiParams));

        // Settings and the null output slot come first, so the request reaches the script as $P2.
        executor.callFunction("AdvancedRequestSupporter:advancedRequest", this.settings, null, request);

        ScriptError exception = (ScriptError) executor.getError();
        if(exception != null) {
            new CallEndTracker("MicrosoftAzure", "advancedRequest").start();
            if(ErrorType.ILLEGAL_ARGUMENT.equals(exception.getErrorType()))
                throw new IllegalArgumentException(exception.toString());
            else
                if (ErrorType.AUTHENTICATION.equals(exception.getErrorType()))
                    throw new AuthenticationException(exception.toString());
                else
                    if (ErrorType.NOT_FOUND.equals(exception.getErrorType()))
                        throw new NotFoundException(exception.toString());
                    else
                        if (ErrorType.HTTP.equals(exception.getErrorType()))
                            throw new HttpException(exception.toString());
                        else
                            if (ErrorType.SERVICE_UNAVAILABLE.equals(exception.getErrorType()))
                                throw new ServiceUnavailableException(exception.toString());
                            else
                                throw new RuntimeException(executor.getError().toString());
        }
        // Holds the status, headers and body copied from the reply by the script's last three
        // steps.
        return (AdvancedRequestResponse) executor.getParameter(1);
    }
}
